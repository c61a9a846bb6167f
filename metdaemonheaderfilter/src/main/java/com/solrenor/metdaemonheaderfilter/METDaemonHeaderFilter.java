/*
 * Adds fixed HTTP response headers, taken from the filter's init parameters, to every response,
 * sets an Expires header one day ahead, then passes the request down the chain. init turns each
 * parameter into a "name:value" string once, and doFilter splits and applies those strings on each
 * request, so init must run before doFilter.
 */
package com.solrenor.metdaemonheaderfilter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

public class METDaemonHeaderFilter implements Filter {
	/**
	 * Entries are built by init as "name:value", one per init parameter.
	 */
	public String headerlist[];
	private Enumeration<?> headers;
	@Override
	public void init(FilterConfig config) throws ServletException
	{
		ArrayList<String> hdrl = new ArrayList<String>();
	    this.headers = config.getInitParameterNames();
	    while(this.headers.hasMoreElements())
	    {
	    	String param = this.headers.nextElement().toString();
	    	hdrl.add(param + ":" + config.getInitParameter(param).toString());
	    }
	    this.headerlist = hdrl.toArray(new String[hdrl.size()]);
	}
	@Override
	public void doFilter(ServletRequest request, ServletResponse response, 
			FilterChain chain) throws java.io.IOException, ServletException {
		HttpServletResponse httpResponse = (HttpServletResponse) response;
		int i=0;
		while (i < this.headerlist.length)
		{
			// Split only at the first colon so header values may contain colons
			String hdrs[] = this.headerlist[i].split(":", 2);
			// Entries with an empty name or empty value are skipped.
			if (hdrs[0] != null && !hdrs[0].equals("") && hdrs[1] != null && !hdrs[1].equals(""))
			{
				// Server replaces any existing value, while other names are appended, so repeated
				// names accumulate.
				if (hdrs[0].equalsIgnoreCase("Server"))
				{
					httpResponse.setHeader(hdrs[0],hdrs[1]);
				} else
				{
					httpResponse.addHeader(hdrs[0],hdrs[1]);
				}
			}
				++i;
		}
		// Expires one day from now
		Date expiresDate = new Date(new Date().getTime() + 86400000L);
		// Locale.ROOT with GMT keeps day and month names in English, as HTTP dates need.
		DateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz",Locale.ROOT);
		df.setTimeZone(TimeZone.getTimeZone("GMT"));
		httpResponse.setHeader("Expires", df.format(expiresDate));
		// Headers are set before the chain runs, so they are in place before later code writes the
		// response.
		chain.doFilter(request, response);
	}
	@Override
	public void destroy(){}
	
}
