/*
 * Configures the demo Wicket application. DemoHomePage is its start page, and every incoming
 * servlet request is wrapped as an UploadWebRequest.
 */
package net.cytenex.wicket.demo;

import javax.servlet.http.HttpServletRequest;

import org.apache.wicket.Page;
import org.apache.wicket.extensions.ajax.markup.html.form.upload.UploadWebRequest;
import org.apache.wicket.protocol.http.WebApplication;
import org.apache.wicket.protocol.http.WebRequest;

public class WicketApplication extends WebApplication {
	public WicketApplication() {
	}

	/**
	 * @see org.apache.wicket.Application#getHomePage()
	 */
	public Class<? extends Page> getHomePage() {
		// Wicket renders this class whenever a request names no particular page.
		return DemoHomePage.class;
	}

	/**
	 * An UploadWebRequest lets the UploadProgressBar of UploadPanel track uploads.
	 */
	@Override
	protected WebRequest newWebRequest(HttpServletRequest servletRequest) {
		return new UploadWebRequest(servletRequest);
	}
}
