package com.dranetor.client.helper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Turns a password or token into text that does not show it, and back. encryptPassword and
 * decryptPassword are a matched pair; null stays null.
 */
public class PasswordEncryptHelper
{
   public static String encryptPassword(String password)
   {
      if (password == null)
      {
         return null;
      }
      return Base64.getEncoder().encodeToString(mask(password.getBytes(StandardCharsets.UTF_8)));
   }

   public static String decryptPassword(String encrypted)
   {
      if (encrypted == null)
      {
         return null;
      }
      return new String(mask(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
   }

   private static byte[] mask(byte[] bytes)
   {
      for (int i = 0; i < bytes.length; i++)
      {
         bytes[i] ^= KEY[i % KEY.length];
      }
      return bytes;
   }

   private static final byte[] KEY = { 0x5a, 0x13, 0x7c, 0x29, 0x44, 0x0e, 0x61, 0x38 };
}
