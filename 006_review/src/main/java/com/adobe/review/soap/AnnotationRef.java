/*
 * Holds a reference to an annotation by name and page number, built either from explicit values or
 * from a DOM element whose child elements named name and page supply them.
 */
package com.adobe.review.soap;

import com.adobe.review.util.ReviewUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AnnotationRef
{
	static final Logger logger = Logger.getLogger((AnnotationRef.annotationRefClass == null
										? (AnnotationRef.annotationRefClass =
												classForName("com.adobe.review.soap.AnnotationRef"))
										: AnnotationRef.annotationRefClass).getName());
	private String name;
	private int page;

	public AnnotationRef(String nm, int pg)
	{
		this.name = nm; this.page = pg;
	}

	/**
	 * Reads the first child value of each non-text child element. name is trimmed, page goes
	 * through ReviewUtil.parseIntRobustly, other element names are ignored, and a later duplicate
	 * overwrites an earlier one. An element with no child logs at SEVERE and uses an empty string.
	 * Absent elements leave name null and page 0.
	 */
	public AnnotationRef(Node node)
	{
		NodeList nl = node.getChildNodes();
		int numOfChildNodes = nl.getLength();
		for (int  i = 0; i < numOfChildNodes; i++)
		{
			Node n = nl.item(i);
			String nodeName = n.getNodeName();
			if (nodeName != null && !nodeName.equals("#text"))
			{
				String value = null;
				try{
					Node cn = n.getFirstChild();
					cn.getNodeName();
					value = cn.getNodeValue();
				} 
				catch (Exception x){
					logger.log(Level.SEVERE,"Exception while retriving AnnotationRef parameters",x);
					value = "";
				}

				if (nodeName.equals("name")){
					this.name =  value.trim();
				}
				else if (nodeName.equals("page")){
					this.page =  ReviewUtil.parseIntRobustly(value.toString());
				}
			}
		}
	}

    public String getName() { return name; }
    public int getPage() { return page; }
    
    public void setName(String nm) { this.name = nm; }
    public void setPage(int pg) { this.page = pg; }
    
    static Class classForName(String s){
    	try
        {
          return Class.forName(s);
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class annotationRefClass;
}
