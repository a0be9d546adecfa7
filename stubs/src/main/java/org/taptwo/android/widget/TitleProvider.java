/*
 * Stand-in for the ViewFlow widget library, which no registry serves: gives the title of a page.
 */
package org.taptwo.android.widget;

public interface TitleProvider {
	String getTitle(int position);
}
