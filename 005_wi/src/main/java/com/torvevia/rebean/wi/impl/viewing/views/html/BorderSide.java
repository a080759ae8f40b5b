package com.torvevia.rebean.wi.impl.viewing.views.html;

/**
 * The side of a cell a border applies to; the name is the CSS side written after "border-".
 */
enum BorderSide
{
  none, all, top, left, right, bottom
}
