/*
 * Parses XML with a SAX parser and rebuilds the object tree through a stack of frames, one per
 * open element. Saving instead hands an XMLWriter to the object and then flushes it.
 */
package com.dranetor.xml.serialization;

import com.dranetor.client.helper.XMLSerializationHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Saves an object as an XML document and loads it back. A load creates the root element's class
 * and hands it every element below; elements that name a class become members created by their
 * parent object, elements without one belong to the nearest object above them. With a handler
 * set, a load passes the parser's events to that handler instead and returns null.
 */
public class XMLObjectSerializer
{
   public SaveOption getSaveOption()
   {
      return m_saveOption;
   }

   public void setHandler(DefaultHandler handler)
   {
      m_handler = handler;
   }

   public void save(IXMLSerializable obj, OutputStream out) throws IOException
   {
      // Every save shares this serializer's SaveOption, so option changes apply to all later
      // saves.
      XMLWriter writer = new XMLWriter(out, m_saveOption);
      obj.save(writer, new XMLSerializationContext());
      writer.flush();
   }

   public Object load(InputStream in) throws IOException, SAXException
   {
      return load(new InputSource(in));
   }

   public Object load(Reader in) throws IOException, SAXException
   {
      return load(new InputSource(in));
   }

   private Object load(InputSource source) throws IOException, SAXException
   {
      // A new builder per load keeps one load's frames, root and metadata out of the next load.
      ObjectBuilder builder = new ObjectBuilder();
      try
      {
         SAXParserFactory.newInstance().newSAXParser().parse(source, m_handler != null ? m_handler : builder);
      }
      catch (ParserConfigurationException e)
      {
         // Wrapped so that callers get parser setup failures as the same SAXException type as
         // parse errors.
         throw new SAXException(e);
      }
      return m_handler != null ? null : builder.m_root;
   }

   /** One open element: the object its children belong to, and the object that was told of it. */
   private static class Frame
   {
      /**
       * Receives this element's children; null when its object is not IXMLSerializable, which
       * silences the whole subtree.
       */
      IXMLSerializable m_owner;
      /**
       * Told of this element's start and end; null for the root and inside silenced subtrees.
       */
      IXMLSerializable m_parent;
      Attributes m_attributes;
      boolean m_isObject;
      /**
       * Set once a child starts, so an element with children is never passed to readElement as
       * text.
       */
      boolean m_hasChildren;
      StringBuilder m_text = new StringBuilder();
   }

   private static class ObjectBuilder extends DefaultHandler
   {
      public void startElement(String uri, String localName, String qName, Attributes attributes)
      {
         Frame frame = new Frame();
         // Copied because a SAX parser may reuse the Attributes object after this callback
         // returns.
         frame.m_attributes = new AttributesImpl(attributes);
         boolean namesClass = attributes.getValue(XMLSerializationHelper.CLASS_ATTRIBUTE) != null;
         if (m_frames.isEmpty())
         {
            // If the root names no class or is not IXMLSerializable, m_owner stays null and
            // nothing below it is delivered, though load still returns m_root.
            m_root = ClassFactory.createObject(attributes, m_context, new boolean[1]);
            frame.m_owner = asSerializable(m_root);
            frame.m_isObject = true;
         }
         else
         {
            Frame parentFrame = m_frames.peek();
            parentFrame.m_hasChildren = true;
            frame.m_parent = parentFrame.m_owner;
            if (frame.m_parent != null)
            {
               // Each child produces startElement, then createMember or readElement, then
               // endElement on the owning object, in that order.
               frame.m_parent.startElement(qName, m_metaData, frame.m_attributes);
               if (namesClass)
               {
                  frame.m_isObject = true;
                  frame.m_owner = asSerializable(frame.m_parent.createMember(qName, frame.m_attributes, m_context, m_metaData, new boolean[1]));
               }
               else
               {
                  // A classless element shares its parent's owner, so for
                  // <PromptName>x</PromptName> inside a constraint, the constraint itself receives
                  // readElement with text x.
                  frame.m_owner = frame.m_parent;
               }
            }
         }
         m_frames.push(frame);
      }

      public void characters(char[] ch, int start, int length)
      {
         // Text can arrive in several chunks, so it is accumulated rather than replaced.
         m_frames.peek().m_text.append(ch, start, length);
      }

      public void endElement(String uri, String localName, String qName)
      {
         Frame frame = m_frames.pop();
         if (frame.m_parent == null)
         {
            return;
         }
         if (!frame.m_isObject && !frame.m_hasChildren)
         {
            // An empty classless element still yields readElement, with an empty string.
            frame.m_parent.readElement(qName, frame.m_text.toString(), frame.m_attributes, m_metaData);
         }
         frame.m_parent.endElement(qName, m_metaData);
      }

      private static IXMLSerializable asSerializable(Object obj)
      {
         return obj instanceof IXMLSerializable ? (IXMLSerializable) obj : null;
      }

      private final Deque<Frame> m_frames = new ArrayDeque<Frame>();
      /**
       * Shared by every callback of one load, so whatever one object stores there is visible to
       * later callbacks.
       */
      private final Map m_metaData = new HashMap();
      private final XMLSerializationContext m_context = new XMLSerializationContext();
      private Object m_root;
   }

   private final SaveOption m_saveOption = new SaveOption();
   private DefaultHandler m_handler;
}
