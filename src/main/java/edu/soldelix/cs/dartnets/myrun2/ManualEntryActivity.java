/*
 * Shows an exercise entry as a vertical list of title/value rows backed by ManualEntryAdapter.
 * onCreate reads INTENT_FROM to choose the source of the rows. "start_fragment" builds fresh
 * default rows that open an input dialog when tapped. "history_fragment" loads one stored row from
 * the "entries" table by DB_ID. Values changed through updateItem, or restored after recreation,
 * replace the row at the same index. Saved state is keyed by row index, so restore depends on
 * onCreate rebuilding the same rows in the same order.
 */
package edu.soldelix.cs.dartnets.myrun2;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import edu.soldelix.cs.dartnets.myrun2.adapters.ManualEntryAdapter;
import edu.soldelix.cs.dartnets.myrun2.database.ExerciseDbHelper;
import edu.soldelix.cs.dartnets.myrun2.customview.customclicklistener.RecyclerTouchListener;
import edu.soldelix.cs.dartnets.myrun2.fragments.CustomDialogFragment;
import edu.soldelix.cs.dartnets.myrun2.models.ManualEntryModel;
import edu.soldelix.cs.dartnets.myrun2.utils.Preference;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ManualEntryActivity extends AppCompatActivity {

    // Recycler view
    private ManualEntryAdapter mAdapter;
    private RecyclerView mRecyclerView;

    private Preference preference;

    // Extra names to retrieve data from intent
    public static final String INTENT_FROM = "intent_from";
    public static final String ACTIVITY_TYPE = "activity_type";
    public static final String DB_ID = "db_id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_entry);

        preference = new Preference(this);

        //Action Bar
        setupActionBar();

        // Recycler view
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Add dividers between items
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(ManualEntryActivity.this, DividerItemDecoration.VERTICAL));

        // Set default animation
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new ManualEntryAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Any other INTENT_FROM value matches no case, so the list stays empty.
        String intent_from = getIntent().getExtras().getString(INTENT_FROM);

        // Initial fields for start fragment
        // Add database data for manual entry fields
        switch (intent_from){
            case "start_fragment":
                initialFields();
                break;
            case "history_fragment":
                setFields(getIntent().getExtras().getString(DB_ID));
                break;
        }

    }

    /*
     * Add activity fields for manual entry
     */
    private void initialFields() {
        // Rows are added in a fixed order, and that index is what clicks, updateItem and saved
        // state use, with the activity type always at position 0.
        mAdapter.addItem(new ManualEntryModel("Activity", getIntent().getExtras().getString(ACTIVITY_TYPE)));

        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        mAdapter.addItem(new ManualEntryModel("Date", date.format(Calendar.getInstance().getTime())));

        // HH gives a 24-hour clock, so a quarter past three in the afternoon is stored as "15:15".
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        mAdapter.addItem(new ManualEntryModel("Time", time.format(Calendar.getInstance().getTime())));

        mAdapter.addItem(new ManualEntryModel("Duration", "0 mins"));

        mAdapter.addItem(new ManualEntryModel("Distance", "0 kms"));

        mAdapter.addItem(new ManualEntryModel("Calorie", "0 cals"));

        mAdapter.addItem(new ManualEntryModel("Heartbeat", "0 bpm"));

        mAdapter.addItem(new ManualEntryModel("Comment", ""));

        // Add click listener to each item
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),
                mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Tapping any other row opens the dialog, passing its row index and using the row
                // title as the fragment tag.
                if (position == 0) //Can't change activity type
                    return;

                displayDialog(position, mAdapter.getItem(position).getTitle());
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Rows loaded here get no touch listener, so tapping them opens no dialog.
     */
    private void setFields(String db_id) {
        ExerciseDbHelper dbHelper = new ExerciseDbHelper(this);
        // Selects every column of the row whose _id equals db_id, with the id bound as a query
        // argument.
        Cursor cursor = dbHelper.getReadableDatabase().query("entries", null,
                "_id = ?", new String[]{db_id}, null, null, null);
        if (cursor.moveToFirst()) {
            // The columns after _id are the rows
            for (int i = 1; i < cursor.getColumnCount(); i++) {
                mAdapter.addItem(new ManualEntryModel(cursor.getColumnName(i), cursor.getString(i)));
            }
        }
        cursor.close();
        dbHelper.close();
    }

    /*
     * Create and display dialog for choosing input values
     */
    public void displayDialog(int position, String field) {
        CustomDialogFragment.newInstance(position).show(getSupportFragmentManager(), field);
    }

    /*
     * Update item data from dialog input values
     */
    public void updateItem(int position, String data) {
        ManualEntryModel manualEntryModel = mAdapter.getItem(position);
        // The comparison ignores case because stored data is lowercased: "0 mins" against "0 MINS"
        // changes nothing. "30 Mins" replaces the row with "30 mins".
        if (!data.equalsIgnoreCase(manualEntryModel.getData())) {
            // The row is removed first and re-added at the same position, so it keeps its index in
            // the list.
            mAdapter.removeItem(position);
            manualEntryModel.setData(data.toLowerCase());
            mAdapter.addItem(position, manualEntryModel);
        }
    }

    /*
     * Set up the {@link android.app.ActionBar}, if the API is available.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Show the Up button in the action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save each item's data
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            // Keys run from "ITEM_0" to "ITEM_n-1", one per current row.
            outState.putString("ITEM_" + i, mAdapter.getItem(i).getData());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            // This runs after onCreate has rebuilt the rows, so each saved value overwrites the
            // row at the same index. A missing key leaves that row as rebuilt.
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                String data = savedInstanceState.getString("ITEM_" + i);
                if (data != null) {
                    ManualEntryModel manualEntryModel = mAdapter.getItem(i);
                    mAdapter.removeItem(i);
                    manualEntryModel.setData(data.toLowerCase());
                    mAdapter.addItem(i, manualEntryModel);
                }
            }
        }
    }
}
