package com.admin.myhrone.addMoreSociety;

import android.content.Context;

import com.admin.myhrone.utils.PreferenceManager;

/**
 * The add-more flow's own store: the company being added, its server and key, kept apart from the
 * active company's settings so clearPreferences wipes only this flow.
 */
public class AddMoreSocietyPreferenceManager extends PreferenceManager {
    private static final String PREF_NAME = "myhrone_admin_add_more";

    public AddMoreSocietyPreferenceManager(Context context) {
        super(context, PREF_NAME);
    }
}
