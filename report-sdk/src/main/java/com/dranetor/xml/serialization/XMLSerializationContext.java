package com.dranetor.xml.serialization;

/**
 * The state of one save or load, handed to every object taking part in it.
 */
public class XMLSerializationContext
{
}
