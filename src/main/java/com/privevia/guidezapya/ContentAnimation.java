/*
 * Holds the single value NONE, which pages pass to ActivityLifecycleHelper.onCreate.
 */
package com.privevia.guidezapya;

// The entrance animation of a page's content.
public enum ContentAnimation {
	NONE
}
