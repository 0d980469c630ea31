/*
 * Drives a quote list made of a ListView under three clickable header labels. Callers supply data
 * through setData and setDataWithLabels, supply headers through setDefaultLabels, then call
 * bindAdapter, which builds a QuoteListAdapter the first time and pushes fresh state into it
 * afterwards. A header tap flips that column between its default and alternate label and refreshes
 * the adapter. saveScrollPosition and setSavedPosition carry the scroll place over to the next new
 * adapter. setDefaultLabels must run before clear, releaseData or any header tap on an enabled
 * column, because those read defaultLabels or toggleStates.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.R;
import com.renvinix.MainActivityAMC.QuotesQuery.core.Rect2;
import com.renvinix.MainActivityAMC.QuotesQuery.core.WindowActivity;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.adapter.QuoteListAdapter;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.UiUtils;

import java.util.ArrayList;

/**
 * 显示行情列表 控制列表的展示 初始化栏目，栏目点击动作控制
 * 
 * 
 */
public class StockListPanel {
    /**
     * Heights are in dp and are converted with UiUtils.scaleAtLeastOne, so the result is never
     * below one pixel.
     */
    public static final int TOGGLE_HEIGHT_DP = 24;
    public static final int ROW_HEIGHT_DP = 70;
    private static final byte DEFAULT_FLAG = 0;

    private ListView listView;
    private String[] defaultLabels = null;
    /**
     * Primary row data, set by setData and read by getSelectedRow and getRowCount.
     */
    private ArrayList<String[][]> rowGroups = new ArrayList<String[][]>();
    private ArrayList<int[][]> indexGroups = new ArrayList<int[][]>();
    private ArrayList<int[][]> extraGroups = new ArrayList<int[][]>();
    private String[] toggledLabels = null;
    /**
     * Secondary row data; setDataWithLabels stores its own rowGroups argument here, not in
     * rowGroups.
     */
    private ArrayList<String[][]> rowData = null;
    private int[] columnTypes;
    private int sortColumn = 0;
    private QuoteListAdapter adapter = null;
    WindowActivity window;
    private Rect2 settings = null;
    private int itemHeight = 0;
    private View view = null;
    /**
     * One entry per column: 0 shows the default label and 1 shows the alternate label. The same
     * array is handed to the adapter.
     */
    private int[] toggleStates = null;
    /**
     * Only columns whose entry is 1 react to taps; while this is null, every tap is ignored.
     */
    private int[] toggleEnabled = null;

    private RelativeLayout[] headerLayouts;
    private TextView[] headerLabels; // clickable toggle views
    private int[] columnWidths = null;
    private int toggleCount = 3;
    private int sortMode = 0;
    /**
     * -1 means there is no scroll position to restore.
     */
    private int savedPosition = -1;

    /**
     * Static, so the pixel offset saved by one panel is also used by any other panel that restores
     * a position.
     */
    private static int savedOffset = 0; // top pixel
    int selectedPosition;

    public StockListPanel(WindowActivity window, Rect2 settings) {
        this.window = window;
        setSettings(settings);

        // The layout must be inflated before initViews, which looks up every child view inside it.
        view = window.inflateLayout(R.layout.stock_list_panel);
        itemHeight = UiUtils.scaleAtLeastOne(ROW_HEIGHT_DP);
        initViews();
    }

    void toggleItem(int columnIndex) {
        // Example: with toggleEnabled[1] = 1 and state 0, a tap sets the state to 1 and shows
        // toggledLabels[1], and a second tap goes back to defaultLabels[1]. The adapter is
        // refreshed only if one is bound.
        if (toggleEnabled != null && toggleEnabled[columnIndex] == 1) {
            toggleStates[columnIndex] = toggleStates[columnIndex] != 0 ? 0 : 1;
            if (toggleStates[columnIndex] == 0) {
                headerLabels[columnIndex].setText(defaultLabels[columnIndex]);
            } else {
                headerLabels[columnIndex].setText(toggledLabels[columnIndex]);
            }
            if (adapter != null) {
                adapter.setSwitches(toggleStates);
                adapter.refresh();
            }
        }
    }

    private void resetState() {
    }

    public int getColumnWidth(int index) {
        // Returns 0 when no widths are set or the index lies past the end.
        return (columnWidths != null && index < columnWidths.length) ? columnWidths[index]
                : 0;

    }

    public ListView getListView() {
        return this.listView;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setSettings(Rect2 settings) {
        this.settings = settings;
    }

    // 不会更新toggleStates
    public void setData(ArrayList<String[][]> rowGroups,
            ArrayList<int[][]> indexGroups) {
        // Only swaps references; the adapter sees the new lists on the next bindAdapter.
        this.rowGroups = rowGroups;
        this.indexGroups = indexGroups;

    }

    public void setDataWithLabels(ArrayList<String[][]> rowGroups,
            ArrayList<int[][]> indexGroups, String[] labels, int[] toggle,
            int sortMode) {
        this.rowData = rowGroups;
        this.extraGroups = indexGroups;
        this.toggledLabels = labels;
        // The value arriving as sortMode is stored in sortColumn, which bindAdapter later passes
        // to setFlag, not to setMode.
        this.sortColumn = sortMode;
        this.toggleEnabled = toggle;
    }

    public void setDefaultLabels(String[] labels) {
        this.defaultLabels = labels;
        // A fresh zeroed array puts every column back on its default label. The loop reads three
        // labels, so the array needs at least three entries.
        toggleStates = new int[defaultLabels.length];

        for (int i = 0; i < headerLabels.length; i++) {
            headerLabels[i].setText(defaultLabels[i]);
            headerLabels[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void setColumnTypes(int[] columnTypes) {
        this.columnTypes = columnTypes;
    }

    public void prepareView() {

    }

    public void setSortMode(int mode) {
        this.sortMode = mode;
    }

    public void setColumnWidths(int[] widths) {
        this.columnWidths = widths;
    }

    public void initViews() {
        listView = (ListView) view.findViewById(R.id.list);
        initHeaders();
        initListeners();

    }

    public void setSavedPosition(int position) {
        this.savedPosition = position;
    }

    public void initHeaders() {
        // Sized by toggleCount but filled from three fixed ids, so indices 0 to 2 are the only
        // valid ones.
        headerLabels = new TextView[toggleCount];
        headerLayouts = new RelativeLayout[toggleCount];

        RelativeLayout layout = (RelativeLayout) view
                .findViewById(R.id.header_wrapper);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                UiUtils.scaleAtLeastOne(TOGGLE_HEIGHT_DP)));

        headerLayouts[0] = (RelativeLayout) view.findViewById(R.id.first_item);
        headerLayouts[1] = (RelativeLayout) view.findViewById(R.id.second_item);
        headerLayouts[2] = (RelativeLayout) view.findViewById(R.id.third_item);

        headerLabels[0] = (TextView) view.findViewById(R.id.first_header);
        headerLabels[1] = (TextView) view.findViewById(R.id.second_header);
        headerLabels[2] = (TextView) view.findViewById(R.id.third_header);

        headerLabels[0].setOnClickListener(new ToggleFirstListener(this));
        headerLabels[1].setOnClickListener(new ToggleSecondListener(this));
        headerLabels[2].setOnClickListener(new ToggleThirdListener(this));
    }

    public void initListeners() {
        listView.setOnItemSelectedListener(new ItemSelectionListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * An existing adapter is updated in place through setAll, while a new one is created and
     * attached. The saved scroll position is restored only when a new adapter is created.
     */
    public void bindAdapter() {
        if (adapter != null) {
            resetState();
            adapter.setFlag(sortColumn);
            // The column widths are handed to the adapter through setColorArray.
            adapter.setColorArray(columnWidths);
            adapter.setMode(this.sortMode);
            adapter.setAll(rowGroups, indexGroups, columnTypes, rowData,
                    extraGroups, toggleStates, DEFAULT_FLAG);
        } else {
            resetState();
            adapter = new QuoteListAdapter(window, rowGroups, indexGroups,
                    columnTypes, rowData, extraGroups, toggleStates,
                    DEFAULT_FLAG);
            adapter.setColorArray(columnWidths);
            adapter.setFlag(sortColumn);
            adapter.setMode(this.sortMode);
            listView.setAdapter(adapter);
            if (savedPosition != -1) {
                // Reuses the static pixel offset that saveScrollPosition recorded for the first
                // visible row.
                listView.setSelectionFromTop(savedPosition, savedOffset);
            }
        }

    }

    public void clear() {
        releaseAdapter();
        // Throws NullPointerException if setDefaultLabels has not been called first.
        toggleStates = new int[defaultLabels.length]; // reset toggle states
    }

    public void releaseAdapter() {
        if (adapter != null) {
            if (listView != null)
                listView.setSelection(0);
            adapter.clear();
            // Dropping the reference makes the next bindAdapter build and attach a new adapter,
            // which also restores any saved position.
            adapter = null;
        }
    }

    public void scrollToTop() {
        if (listView != null)
            listView.setSelection(0);
    }

    public String[][] getSelectedRow() {
        if (rowGroups == null)
            return null;
        // selectedPosition starts at 0 and is set by the list listeners; an index outside the list
        // throws.
        return rowGroups.get(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getRowCount() {
        return rowGroups == null ? 0 : rowGroups.size();
    }

    public void releaseData() {
        // Resets the adapter and toggles first, then drops all data. defaultLabels and sortMode
        // are kept.
        clear();
        sortColumn = 0;
        toggleEnabled = null;
        rowGroups = null;
        indexGroups = null;
        toggledLabels = null;
        rowData = null;
        extraGroups = null;
        columnWidths = null;
        toggleEnabled = null;
    }

    public ArrayList<String[][]> getRowData() {
        return rowData;
    }

    public View getView() {
        return view;
    }

    public ArrayList<String[][]> getRowGroups() {
        return rowGroups;
    }

    public int saveScrollPosition() {
        // The top of the first child is negative when that row is partly scrolled off. The call
        // needs at least one visible row, and the returned position is meant for setSavedPosition.
        savedOffset = listView.getChildAt(0).getTop();
        return listView.getFirstVisiblePosition();
    }

}
