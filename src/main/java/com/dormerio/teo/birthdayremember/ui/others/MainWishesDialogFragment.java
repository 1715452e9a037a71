/*
 * Shows a dialog listing fixed wish texts read from string resources; tapping a wish opens the
 * system share sheet with that text and logs the share. onCreateDialog inflates the layout, fills
 * the list through loadWishes and hands each tap to startShare through the adapter callback, while
 * the negative button runs l2.
 */
package com.dormerio.teo.birthdayremember.ui.others;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormerio.teo.birthdayremember.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import util.Analytics;

import wishes.WishAdapter;

public final class MainWishesDialogFragment extends DialogFragment {

    /**
     * Sends the text as plain text wrapped in a chooser, so the user picks the target app; the
     * analytics event is logged only after startActivity returns.
     */
    private final void startShare(String text) {
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.putExtra("android.intent.extra.TEXT", text);
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.message_chooser_title));
        startActivity(shareIntent);
        Analytics.INSTANCE.logWishShared();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(K1());
        LayoutInflater inflater = I1().getLayoutInflater();
        // Inflated without a parent because the dialog supplies its own container, so the root's
        // own layout parameters are not applied.
        View view = inflater.inflate(R.layout.dialog_wishes, null);
        View findViewById = view.findViewById(R.id.recyclerView);
        RecyclerView recyclerView = (RecyclerView) findViewById;
        List wishes = loadWishes();
        recyclerView.setLayoutManager(new LinearLayoutManager(K1()));
        // The adapter passes the tapped wish as an untyped value, so it is cast to String;
        // returning Unit satisfies the Kotlin function type.
        recyclerView.setAdapter(new WishAdapter(wishes, wish -> {
            startShare((String) wish);
            return Unit.INSTANCE;
        }));
        recyclerView.setHasFixedSize(true);
        builder.v(view);
        builder.l(R.string.delete_dialog_negative, (dialog, which) -> {
            l2();
        });
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    private final List loadWishes() {
        // The order of these ids is the order in which the wishes appear in the list.
        Integer[] ids = {
            R.string.wishes_1,
            R.string.wishes_2,
            R.string.wishes_3,
            R.string.wishes_4,
            R.string.wishes_5,
            R.string.wishes_6,
            R.string.wishes_7,
            R.string.wishes_8,
            R.string.wishes_9,
            R.string.wishes_10,
            R.string.wishes_11,
            R.string.wishes_12,
            R.string.wishes_13,
            R.string.wishes_14,
            R.string.wishes_15,
            R.string.wishes_16,
            R.string.wishes_17,
            R.string.wishes_18,
            R.string.wishes_19,
            R.string.wishes_20,
            R.string.wishes_21,
            R.string.wishes_22,
            R.string.wishes_23,
            R.string.wishes_24,
            R.string.wishes_25,
            R.string.wishes_26,
            R.string.wishes_27,
            R.string.wishes_28,
            R.string.wishes_29,
            R.string.wishes_30,
            R.string.wishes_31,
            R.string.wishes_32,
            R.string.wishes_33,
            R.string.wishes_34
        };

        List idList = CollectionsKt.l(ids);
        // Capacity comes from the list's size, 34, since collectionSizeOrDefault uses the default
        // of 10 only for iterables that are not collections.
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(idList, 10));
        for (Iterator it = idList.iterator(); it.hasNext(); ) {
            int id = (Integer) it.next();
            // Each id is resolved against the resources when the dialog is created; from then on
            // the list holds plain strings.
            list.add(getString(id));
        }

        return list;
    }
}
