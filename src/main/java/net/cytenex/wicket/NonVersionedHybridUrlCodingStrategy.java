/*
 * Hybrid URL coding strategy for a mounted page whose encoded URLs carry no page information.
 */
package net.cytenex.wicket;

import org.apache.wicket.request.target.coding.HybridUrlCodingStrategy;

@SuppressWarnings("serial")
public class NonVersionedHybridUrlCodingStrategy extends HybridUrlCodingStrategy {

	public NonVersionedHybridUrlCodingStrategy(String mountPath, Class pageClass) {
		super(mountPath, pageClass, false);
	}
	
	
	@Override	
	protected String addPageInfo(String url, PageInfo info) {
		// Returning the URL unchanged leaves out the page info that the hybrid strategy would
		// otherwise append.
		return url;
	}
	
	
	
	
}
