/*
 * Declares an empty support-library fragment with no members or behaviour of its own.
 */
package com.weltavia.dna;

import android.support.v4.app.Fragment;

public class HomeFragment_old extends Fragment {
}
