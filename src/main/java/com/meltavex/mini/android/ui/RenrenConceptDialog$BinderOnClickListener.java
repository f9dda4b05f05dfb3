package com.meltavex.mini.android.ui;

/**
 * Click listener of a binder button of RenrenConceptDialog. The dialog calls onClick(RenrenConceptDialog$Binder); the
 * other forms are there for listeners that need less, and each hands on to the next one.
 */
public interface RenrenConceptDialog$BinderOnClickListener {
    default void onClick(RenrenConceptDialog$Binder binder) {
        onBinderClick(binder);
    }

    default void onBinderClick(RenrenConceptDialog$Binder binder) {
        onBinderClick();
    }

    default void onBinderClick() {
        onClick();
    }

    default void onClick() {
    }
}
