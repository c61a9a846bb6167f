/*
 * Public entry points for building a prompting info provider with a token and for replacing the
 * token on an existing one. They reach the provider's package-private constructor and setter.
 */
package com.dranetor.sdk.prompting.report;

import com.dranetor.sdk.prompting.IPromptingInfoProvider;

public class PromptingInfoProviderFactory
{

   // method to provide an implementation of IPromptingInfoProvider
   public static IPromptingInfoProvider createInfoProvider(String token)
   {
      return new PromptingInfoProvider(token);
   }

   public static void setEnterpriseToken(PromptingInfoProvider deniedPromptingInfoProvider, String enterpriseToken)
   {
      deniedPromptingInfoProvider.setToken(enterpriseToken);
   }
}
