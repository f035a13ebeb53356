package com.ralrobex.spaceplus.base.view.virus;

import android.content.Context;

import com.ralrobex.spaceplus.app.SpaceApplication;

public class VirusCountProvider {

    /**
     * The threats the last scan left, kept in the preferences "virus_scan"; 0 before any scan.
     */
    public static int getVirusCount() {
        return SpaceApplication.getContext().getSharedPreferences("virus_scan", Context.MODE_PRIVATE)
                .getInt("virus_count", 0);
    }
}
