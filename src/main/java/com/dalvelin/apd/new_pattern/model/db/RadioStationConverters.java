/*
 * Turns the categories and stream-link value objects into JSON text for single TEXT columns, and
 * back again, using a new Gson instance on each call. RadioStationDaoImpl calls the ToJson pair
 * while binding inserts and the jsonTo pair while reading rows.
 */
package com.dalvelin.apd.new_pattern.model.db;

import com.dalvelin.apd.new_pattern.model.entity.db.radio.CategoriesDb;
import com.dalvelin.apd.new_pattern.model.entity.db.radio.StreamLinksDb;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class RadioStationConverters {
    public final String categoriesToJson(final CategoriesDb categories) {
        // A null argument throws here instead of being written. Gson's toJson of a non-null object
        // returns text, so the result check passes.
        Intrinsics.checkNotNullParameter(categories, "categories");
        final String categoriesStr = new Gson().toJson(categories);
        Intrinsics.checkNotNullExpressionValue(categoriesStr, "Gson().toJson(categories)");
        return categoriesStr;
    }

    public final String streamLinksToJson(final StreamLinksDb streamLinks) {
        Intrinsics.checkNotNullParameter(streamLinks, "streamLinks");
        final String streamLinksStr = new Gson().toJson(streamLinks);
        Intrinsics.checkNotNullExpressionValue(streamLinksStr, "Gson().toJson(streamLinks)");
        return streamLinksStr;
    }

    public final CategoriesDb jsonToCategories(final String categoriesStr) {
        Intrinsics.checkNotNullParameter(categoriesStr, "categoriesStr");
        // Gson returns null for the JSON text null, and the next line turns that into an exception
        // rather than a null field. Malformed JSON throws from Gson itself.
        final CategoriesDb categories = new Gson().fromJson(categoriesStr, CategoriesDb.class);
        Intrinsics.checkNotNullExpressionValue(categories, "Gson().fromJson(categori\u2026CategoriesDb::class.java)");
        return categories;
    }

    public final StreamLinksDb jsonToStreamLinks(final String streamLinksStr) {
        Intrinsics.checkNotNullParameter(streamLinksStr, "streamLinksStr");
        final StreamLinksDb streamLinks = new Gson().fromJson(streamLinksStr, StreamLinksDb.class);
        Intrinsics.checkNotNullExpressionValue(streamLinks, "Gson().fromJson(streamLi\u2026treamLinksDb::class.java)");
        return streamLinks;
    }
}
