package com.torvevia.rebean.wi.model.reportspec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class RGBColorTest {

    // An ARGB int (as java.awt.Color.getRGB gives) equals the same colour read from "#rrggbb";
    // equal colours must also hash alike to be found in sets and maps.
    @Test
    public void equalColoursHashAlike() {
        RGBColor fromArgb = new RGBColor(0xFF112233);
        RGBColor fromText = new RGBColor("#112233");
        assertEquals(fromText, fromArgb);
        assertEquals(fromText.hashCode(), fromArgb.hashCode());
        Set<RGBColor> set = new HashSet<RGBColor>();
        set.add(fromText);
        assertTrue(set.contains(fromArgb));
    }
}
