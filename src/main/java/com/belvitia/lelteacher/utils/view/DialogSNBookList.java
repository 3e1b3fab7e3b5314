/*
 * Shows the book list of an SN code as a bottom dialog and reports the user's choices to one
 * listener. The constructor only stores the book info and the listener; onCreate builds the
 * window, the two-column grid and its adapter, and wires the three buttons. A tap on a book first
 * marks it in the adapter, then reports WHICH_ITEM with that position. The buttons report their
 * WHICH code with the adapter's current selection. The dialog never dismisses itself: the listener
 * gets the dialog so it can do that.
 */
package com.belvitia.lelteacher.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.book.SNBookAdapter;
import com.belvitia.lelteacher.bean.student.SnBookInfo;

/**
 * Bottom sheet listing the books an SN code can unlock (SnBookInfo.apiBookOutList), two per row.
 * The listener hears: 0 and the position when a book is tapped (it becomes the selected one),
 * 1 for the close button, 2 for "next", 3 for "cancel".
 */
public class DialogSNBookList extends Dialog {

    /**
     * Gets the dialog, one of the WHICH_ constants, and a position: the tapped item for
     * WHICH_ITEM, otherwise the adapter's selected index.
     */
    public interface OnClickListener {
        void onClick(Dialog dialog, int which, int position);
    }

    public static final int WHICH_ITEM = 0;
    public static final int WHICH_CLOSE = 1;
    public static final int WHICH_NEXT = 2;
    public static final int WHICH_CANCEL = 3;

    /**
     * May be null; onCreate then keeps the layout's title and leaves the list empty.
     */
    private final SnBookInfo snBookInfo;
    private final OnClickListener listener;
    /**
     * Created in onCreate; send reports position -1 while it is still null.
     */
    private SNBookAdapter adapter;

    public DialogSNBookList(@NonNull Context context, SnBookInfo snBookInfo, int themeResId, OnClickListener listener) {
        super(context, themeResId);
        this.snBookInfo = snBookInfo;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window must be set up after setContentView: bottom gravity plus full width and
        // wrapped height make it a bottom sheet.
        setContentView(R.layout.books_dialog_sn_book_list);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A touch outside does not close the dialog; the back key is not affected by this call.
        setCanceledOnTouchOutside(false);

        TextView title = findViewById(R.id.books_sn_title);
        // A null or empty series name leaves the title text from the layout.
        if (snBookInfo != null && !TextUtils.isEmpty(snBookInfo.getSeriesName())) {
            title.setText(snBookInfo.getSeriesName());
        }

        RecyclerView list = findViewById(R.id.books_sn_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new SNBookAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's item views carry their position under R.id.position; a view
                // without an Integer there is ignored.
                Object tag = v.getTag(R.id.position);
                if (!(tag instanceof Integer)) {
                    return;
                }
                int position = (Integer) tag;
                // The adapter is updated before the listener hears WHICH_ITEM, in this order.
                adapter.clickTag(position);
                notify(WHICH_ITEM, position);
            }

            private void notify(int which, int position) {
                if (listener != null) {
                    listener.onClick(DialogSNBookList.this, which, position);
                }
            }
        }, R.layout.books_item_sn_book);
        list.setAdapter(adapter);
        if (snBookInfo != null && snBookInfo.getApiBookOutList() != null) {
            adapter.setNewData(snBookInfo.getApiBookOutList());
            // An empty list has no index 0, so no selection is set and the buttons report whatever
            // the adapter holds.
            if (!snBookInfo.getApiBookOutList().isEmpty()) {
                // the callers start from the first book, so it shows as selected
                adapter.setSelectIndex(0);
            }
        }

        // Each button reports its code together with the current selection, not a position of its
        // own.
        findViewById(R.id.books_sn_close).setOnClickListener(v -> send(WHICH_CLOSE));
        findViewById(R.id.books_sn_next).setOnClickListener(v -> send(WHICH_NEXT));
        findViewById(R.id.books_sn_cancel).setOnClickListener(v -> send(WHICH_CANCEL));
    }

    /**
     * Only tells the listener; closing or keeping the dialog is up to it.
     */
    private void send(int which) {
        if (listener != null) {
            listener.onClick(this, which, adapter == null ? -1 : adapter.getSelectIndex());
        }
    }
}
