/*
 * Error callback that CategoryViewModel passes to GetChannelsCategoriesUseCase.execute along with
 * the success callback. It receives a DatabaseError and a Throwable. Since it posts nothing to the
 * categories live data, a failed load leaves observers with their previous value or none.
 */
package com.dalvelin.apd.old_pattern.features.category;

import com.google.firebase.database.DatabaseError;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Loading errors are ignored.
final class DatabaseErrorHandler extends Lambda<Unit> implements Function2<DatabaseError, Throwable, Unit> {
    public static final DatabaseErrorHandler INSTANCE = new DatabaseErrorHandler();

    DatabaseErrorHandler() {
        super(2);
    }

    public final void handleError(DatabaseError databaseError, Throwable throwable) {
    }

    @Override
    public Unit invoke(DatabaseError databaseError, Throwable th) {
        handleError(databaseError, th);
        return Unit.INSTANCE;
    }
}
