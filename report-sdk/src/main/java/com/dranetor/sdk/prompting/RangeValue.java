/*
 * Holds one range value (a null flag, lower and upper bound strings, and how each bound applies)
 * and moves it to and from XML and between range objects. Reading fills fields one element at a
 * time through readElement. Writing goes through saveContents from either save overload. Both use
 * the same five element names, so a saved value reads back with the same content. copyTo and
 * hasContent work against the IRangeValue interface, so they accept any implementation of it, not
 * only this class.
 */
package com.dranetor.sdk.prompting;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

public class RangeValue implements IRangeValue, IXMLSerializable, IClone
{
   public boolean getIsNull()
   {
      return m_isNull;
   }
   
   public void setIsNull(boolean value)
   {
      m_isNull = value;
   }
   
   public String getLowerBound()
   {
      return m_lowerBound;
   }
   
   public void setLowerBound(String value)
   {
      m_lowerBound = value;
   }
   
   public String getUpperBound()
   {
      return m_upperBound;
   }
   
   public void setUpperBound(String value)
   {
      m_upperBound = value;
   }
   
   public RangeValueBoundType getUpperBoundType()
   {
      return m_upperBoundType;
   }
   
   public void setUpperBoundType(RangeValueBoundType value)
   {
      m_upperBoundType = value;
   }
   
   public RangeValueBoundType getLowerBoundType()
   {
      return m_lowerBoundType;
   }
   
   public void setLowerBoundType(RangeValueBoundType value)
   {
      m_lowerBoundType = value;
   }

   // IClone methods

   public Object clone(boolean deep)
   {
      // The deep flag is passed on to copyTo. A fresh RangeValue starts from the field defaults,
      // and copyTo overwrites all of them.
      RangeValue copy = new RangeValue();
      copyTo(copy, deep);
      return copy;
   }

   public void copyTo(Object o, boolean deep)
   {
      // Null is rejected with NullPointerException and a non-IRangeValue target with
      // ClassCastException, both before anything is written, so a failed call leaves the target
      // unchanged.
      if (o == null)
      {
         throw new NullPointerException();
      }
      if (!(o instanceof IRangeValue))
      {
         throw new ClassCastException();
      }
      
      // Fields are copied through the target's setters. They are a boolean, Strings and shared
      // bound-type constants, so the copy is the same whether deep is true or false.
      IRangeValue copy = (IRangeValue) o; 
      copy.setIsNull(m_isNull);
      copy.setLowerBound(m_lowerBound);
      copy.setUpperBound(m_upperBound);
      copy.setLowerBoundType(m_lowerBoundType);
      copy.setUpperBoundType(m_upperBoundType);
   }

   public boolean hasContent(Object o)
   {
      // Compares content, not identity. It returns false for null or a non-IRangeValue, and true
      // only when all five fields match.
      if (o == null || !(o instanceof IRangeValue))
      {
         return false;
      }
      
      IRangeValue copy = (IRangeValue) o; 

      if (m_isNull != copy.getIsNull())
      {
         return false; 
      }
      
      if(!CloneUtil.equalStrings(m_lowerBound, copy.getLowerBound()))
      {
         return false; 
      }
      
      if(!CloneUtil.equalStrings(m_upperBound, copy.getUpperBound()))
      {
         return false; 
      }
       
      // Reference comparison is enough for bound types because RangeValueBoundType has a private
      // constructor and only three constant instances.
      if(m_lowerBoundType != copy.getLowerBoundType())
      {
         return false; 
      }
      
      if(m_upperBoundType != copy.getUpperBoundType())
      {
         return false; 
      }
       
      return true;
   }

   public void startElement(String elem, Map metaData, Attributes attrList)
   {
   }

   public void endElement(String elem, Map metaData)
   {
   }

   public Object createMember(String elem, Attributes attrList, XMLSerializationContext context, Map metaData, boolean[] externalRefHandled)
   // runs code for any objects encountered that aren't elements
   {
      // We have no objects
      return null;
   }

   public void readElement(String elem, String contents, Attributes attrList, Map metaData)
   // called when an object is an element 
   {

      // Element names not listed here are ignored. A bound-type element whose text is not one of
      // the three labels makes from_string throw IndexOutOfBoundsException, leaving the fields
      // read so far already set.
      if(elem.equals(isNullElement))
      {
         m_isNull = XMLConverter.getBoolean(contents);
      }
      else if(elem.equals(lowerBoundElement))
      {
         m_lowerBound = contents;
      }
      else if(elem.equals(upperBoundElement))
      {
         m_upperBound = contents;
      }
      else if(elem.equals(lowerBoundTypeElement))
      {
         m_lowerBoundType = RangeValueBoundType.from_string(contents);
      }
      else if(elem.equals(upperBoundTypeElement))
      {
         m_upperBoundType = RangeValueBoundType.from_string(contents);
      }
   }

   public void save(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      // Writes a standalone "RangeValue" element carrying header attributes built from this
      // class's runtime name. The other overload nests the same content under an element name the
      // caller chooses.
      writer.writeStartElement(rangeValueElement, XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName())));
      saveContents(writer, context);
      writer.writeEndElement(rangeValueElement);
   }

   public void save(XMLWriter writer, String ELEM, XMLSerializationContext context) throws IOException
   {
      writer.writeStartObjectElement(ELEM, "2", this, context);
      saveContents(writer, context);
      writer.writeEndElement(ELEM);
   }

   public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      // Elements are written in the order IsNull, LBound, UBound, LBoundType, UBoundType.
      // readElement matches by name, so it does not depend on this order.
      writer.writeBooleanElement(isNullElement, m_isNull, null);
      writer.writeTextElement(lowerBoundElement, m_lowerBound, null);
      writer.writeTextElement(upperBoundElement, m_upperBound, null);
      writer.writeEnumElement(lowerBoundTypeElement, m_lowerBoundType, null);
      writer.writeEnumElement(upperBoundTypeElement, m_upperBoundType, null);
   }

   private boolean m_isNull = false;
   private String m_lowerBound;
   private String m_upperBound;
   /**
    * Until set or read, both bound types are noBound, both bounds are null and the value is not
    * null.
    */
   private RangeValueBoundType m_upperBoundType = RangeValueBoundType.noBound;
   private RangeValueBoundType m_lowerBoundType = RangeValueBoundType.noBound;

   private static final String rangeValueElement = "RangeValue";
   private static final String isNullElement = "IsNull";
   private static final String lowerBoundElement = "LBound";
   private static final String upperBoundElement = "UBound";
   private static final String lowerBoundTypeElement = "LBoundType";
   private static final String upperBoundTypeElement = "UBoundType";
}
