package com.dranetor.sdk.occa.report.lib;

/**
 * Bytes handed back to a client.
 */
public class ByteArray
{
   public ByteArray(byte[] bytes)
   {
      m_bytes = bytes;
   }

   public byte[] getBytes()
   {
      return m_bytes;
   }

   private final byte[] m_bytes;
}
