/*
 * Declares an empty class with no fields or methods.
 */
package com.dalvonia.im.view.search;

public class SearchContactsAdapter
{
}
