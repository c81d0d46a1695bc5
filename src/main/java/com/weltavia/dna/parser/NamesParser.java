/*
 * Downloads an XML feed from a URL and turns each item element into an Item. Missing tags come
 * back as empty strings. The static image and video flags decide whether counts and date are read.
 * Any exception stops parsing and appends one error Item after the items already built.
 */
package com.weltavia.dna.parser;

import android.content.SharedPreferences;

import com.weltavia.dna.FragmentChangeActivity;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class NamesParser {

	String title;
	String id;
	Item objItem;
	List<Item> listArray;
	public static final String artistid = "artistid";
	SharedPreferences prefCampYouTube;

	public List<Item> getData(String urlStr) {
		try {

			// Created before anything that can throw, so the catch block always has a list to
			// append to.
			listArray = new ArrayList<Item>();

			DocumentBuilderFactory dbf;
			DocumentBuilder db;
			Document doc;
			dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			// External entities and DTDs read as empty, so a feed can't pull in files or other hosts
			db.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
			try (InputStream in = new URL(urlStr).openStream()) {
				doc = db.parse(in);
			}

			// Merges adjacent text nodes so getTagValue's first child holds a tag's full text.
			doc.getDocumentElement().normalize();

			// Matches item elements at any depth, in document order.
			NodeList nList = doc.getElementsByTagName("item"); // store all nodes

			for (int temp = 0; temp < nList.getLength(); temp++) {

				Node nNode = nList.item(temp);

				if (nNode.getNodeType() == Node.ELEMENT_NODE) {

					Element eElement = (Element) nNode;

					objItem = new Item();

					objItem.setNewsID(getTagValue("newsID", eElement).trim());

					objItem.setHeader(getTagValue("header", eElement).trim());

					objItem.setKicker(getTagValue("kicker", eElement).trim());

					objItem.setImage(getTagValue("image", eElement).trim());

					// A missing url tag yields just the fixed prefix.
					objItem
							.setDetailsUrl("http://www.newsdaily.example/" + getTagValue("url", eElement).trim());

					objItem.setWriter(getTagValue("writer", eElement).trim());

					objItem.setPublicationDate(getTagValue("publicationdate",
							eElement).trim());
					objItem.setReportingCity(getTagValue("reportingcity",
							eElement).trim());

					if (FragmentChangeActivity.isImage) {
						objItem.setImageCount(getTagValue("counts", eElement)
								.trim());
						// A non-empty date replaces publicationdate, and an empty one keeps it.
						// Video mode applies the same rule below.
						if (!getTagValue("date", eElement).trim().equals(""))
							objItem.setPublicationDate(getTagValue("date",
									eElement).trim());
					} else {
						if (FragmentChangeActivity.isVideo) {
							if (!getTagValue("date", eElement).trim().equals(""))
								objItem.setPublicationDate(getTagValue("date",
										eElement).trim());
						}
					}

					listArray.add(objItem);

				}

			}

		}
		catch (Exception ex) {
			// Callers get the items parsed so far, followed by this marker with every other field
			// null.
			Item item = new Item();
			item.setNetworkError("Please check your internet connectivity");
			listArray.add(item);
			ex.printStackTrace();
		}

		return listArray;

	}

	// Text of the first matching child tag, or "" when it is missing
	private static String getTagValue(String sTag, Element eElement) {
		// A missing tag or a childless one makes item(0) return null, and the caught exception
		// leaves "". If the first child is an element, the value is null and the caller's trim
		// throws into getData's catch.
		String value = "";
		try {
			NodeList nlList = eElement.getElementsByTagName(sTag).item(0)
					.getChildNodes();

			Node nValue = nlList.item(0);

			value = nValue.getNodeValue();
		} catch (Exception ex) {
		}
		return value;

	}

}
