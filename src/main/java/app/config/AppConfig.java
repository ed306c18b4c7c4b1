/*
 * Bundles an Android context with two collaborators supplied at construction, and exposes
 * process-wide static values shared by every instance: one Random, one e_2 built with argument 2,
 * and J3.b_2.a as defaults.
 */
package app.config;

import android.content.Context;

import java.util.Random;

import z4.e_2;

/**
 * Holds a context and two providers, plus shared static instances.
 */
public final class AppConfig {

    public static final Random random = new Random();

    public static final e_2 scheduler = new e_2(2);

    public static final J3.b_2 defaults = J3.b_2.a;

    public final Context context;
    public final e5.a_2 preferences;
    public final c5.b_2 repository;

    public AppConfig(Context context, e5.a_2 preferences, c5.b_2 repository) {
        this.context = context;
        this.preferences = preferences;
        this.repository = repository;
    }
}
