package com.dranetor.sdk.occa.report.lib;

import java.util.HashMap;

/**
 * A map of named properties.
 */
public class PropertyBag extends HashMap
{
}
