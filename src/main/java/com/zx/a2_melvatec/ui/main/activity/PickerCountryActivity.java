/*
 * Shows a searchable, letter-indexed list of countries and hands the one the user taps back to the
 * caller. initData builds allCountries from Country.getAll, leaving out any codes named in the
 * disable-area-codes extra. It copies the result into filteredCountries and gives that list to a
 * CountryAdapter. The search box's watcher refills filteredCountries from allCountries and passes
 * it back to the adapter, and the SideBar scrolls the list to a letter's section. Tapping a row
 * returns the country as JSON with RESULT_OK and finishes, while a click on the toolbar finishes
 * without setting a result.
 */
package com.zx.a2_melvatec.ui.main.activity;

import adapters.CountryViewHolder;
import adapters.PyEntityAdapter;
import app.contract.EmptyContract;
import app.presenter.SettingsPresenter;
import app.util.AppUtils;

import dagger.hilt.android.AndroidEntryPoint;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.pickcountry.Country;
import com.zx.a2_melvatec.core.bean.pickcountry.PyEntity;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.TextViewHolder;
import com.zx.a2_melvatec.ui.view.SideBar;

import java.util.ArrayList;
import java.util.List;

@AndroidEntryPoint
public class PickerCountryActivity extends Hilt_PickerCountryActivity<SettingsPresenter> implements EmptyContract.EmptyView {
    /**
     * Intent extra read in initData: a comma-separated list of country codes to leave out of the
     * list.
     */
    public static final String EXTRA_DISABLE_AREA_CODES = "disable_area_codes";
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_pick)
    RecyclerView rvPick;
    @BindView(R.id.sb)
    SideBar side;
    @BindView(R.id.tv_letter)
    TextView tvLetter;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.article_detail_toolbar)
    androidx.appcompat.widget.Toolbar mArticleDetailToolbar;

    /**
     * Rows currently shown; passed to the adapter when it is created and again to setData after
     * each search edit.
     */
    public ArrayList<Country> filteredCountries = new ArrayList<>();

    /**
     * Countries left after the disabled codes are removed; every search scans this list.
     */
    public ArrayList<Country> allCountries = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.picker_country_activity_0040;
    }

    @Override
    public void initData() {
        final String disable = getIntent().getStringExtra(EXTRA_DISABLE_AREA_CODES);
        ArrayList<Country> all = Country.getAll(this, null);

        // Clearing first means a repeated initData call replaces the list instead of appending the
        // same countries again.
        allCountries.clear();
        if (!AppUtils.isBlankOrNull(disable)) {
            // Pads the list with a comma at each end so every code can be matched whole: "86,1"
            // becomes ",86,1,", so code 1 matches ",1," but code 61 does not, because ",61," is
            // not in the string.
            String disabledCodes = disable.endsWith(",") ? disable : disable + ",";
            disabledCodes = disabledCodes.startsWith(",") ? disabledCodes : "," + disabledCodes;

            for (Country country : all) {
                if (!disabledCodes.contains("," + country.code + ",")) {
                    allCountries.add(country);
                }
            }
        } else {
            allCountries.addAll(all);
        }

        // Starts as a full copy, so every allowed country is listed before anything is typed.
        filteredCountries.clear();
        filteredCountries.addAll(allCountries);

        final CountryAdapter adapter = new CountryAdapter(filteredCountries);
        rvPick.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvPick.setLayoutManager(layoutManager);
        rvPick.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Refilled in place on every edit, then handed to setData below.
                filteredCountries.clear();
                for (Country country : allCountries) {
                    // A country is kept when its lower-cased name contains the lower-cased query,
                    // or else when its code as text contains the query; for example "an" keeps a
                    // country named Japan, and "4" keeps code 44.
                    if (!country.name.toLowerCase().contains(text.toLowerCase())) {
                        if (!String.valueOf(country.code).contains(text)) {
                            continue;
                        }
                    }
                    filteredCountries.add(country);
                }
                adapter.setData(filteredCountries);
            }
        });

        // Registers a "#" index, passing the SideBar's current index count as its position.
        side.addIndex("#", side.indexes.size());
        side.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String s) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(s);

                // getPositionForSection gives -1 when no section has this letter; the list then
                // stays put while the letter is still shown. An offset of 0 puts the matching
                // section at the top edge.
                int position = adapter.getPositionForSection(s);
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onReset() {
                tvLetter.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initToolbar() {
        mCommonToolbarTitleTv.setText(2131820679);
        mCommonToolbarResetTv.setVisibility(View.GONE);
        mArticleDetailToolbar.setNavigationIcon(2131231179);
    }

    @Override
    public void onInsetsChanged(int height, int orientation) {
        super.onInsetsChanged(height, orientation);
        View contentView = findViewById(2131297694);
        adjustViewHeight(contentView, orientation);
    }

    /**
     * Bound to four views, but only the toolbar id has a case: a click on it closes the picker
     * without a result. Clicks on the search box, list or side bar fall through the switch.
     */
    @OnClick({R.id.et_search, R.id.rv_pick, R.id.sb, R.id.article_detail_toolbar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.article_detail_toolbar:
                finish();
                break;
        }
    }

    /**
     * Supplies the create and bind hooks that PyEntityAdapter calls for two row kinds: header rows
     * that carry a HeaderEntity letter, and content rows that carry a Country.
     */
    public class CountryAdapter extends PyEntityAdapter<RecyclerView.ViewHolder> {
        public CountryAdapter(List<? extends PyEntity> data) {
            super(data);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, HeaderEntity entity, int position) {
            TextViewHolder textViewHolder = ((TextViewHolder) holder);
            textViewHolder.textView.setText(entity.letter.toUpperCase());
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, PyEntity entity, int position) {
            CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
            // The cast relies on the adapter being built only from Country objects taken from
            // filteredCountries.
            Country country = ((Country) entity);

            countryViewHolder.flagView.setImageResource(country.flag);
            countryViewHolder.nameView.setText(country.name);
            // Shows the code in parentheses; code 44 shows as "(44)".
            countryViewHolder.codeView.setText("(" + country.code + ")");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The caller reads the picked country from the "country" extra as the text
                    // produced by Country.toJson.
                    intent.putExtra("country", country.toJson());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
            View lastView = getLayoutInflater().inflate(R.layout.item_letter, parent, false);
            return new TextViewHolder(lastView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int contentType) {
            View lastView = getLayoutInflater().inflate(R.layout.item_zhanghu, parent, false);
            return new CountryViewHolder(lastView);
        }

        /**
         * Gives the row click listener the enclosing activity so it can set the result and finish.
         */
        private PickerCountryActivity getActivity() {
            return PickerCountryActivity.this;
        }
    }
}
