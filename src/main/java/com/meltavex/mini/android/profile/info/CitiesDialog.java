/*
 * Shows a two-list picker built from groups the caller supplies, such as the result of
 * CitiesDataHelper.getProvinces. onCreate installs the view inflated in the constructor, wires
 * both adapters, preselects the first group and shows its children. Tapping a group swaps the
 * child list and records the group's name. Tapping a child records its name and reports province,
 * city and code to the listener set through setOnCitySelectedListener.
 */
package com.meltavex.mini.android.profile.info;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meltavex.mini.android.R;

import java.util.ArrayList;
import java.util.List;

public class CitiesDialog extends Dialog {

	ListView provinceList;
	private ListView cityList;

	private CitiesDialog$FirstAdapter provinceAdapter;
	CitiesDialog$DataAdapter cityAdapter;

	private View contentView;
	private int padding;

	List<CitiesDataHelper$FirstClass> provinces = new ArrayList<CitiesDataHelper$FirstClass>();
	String selectedProvince, selectedCity;

	CitiesDialog$OnCitySelectedListener listener = null;

	/**
	 * The groups are copied into provinces, and a null list throws from addAll. A touch outside
	 * the dialog closes it.
	 */
	public CitiesDialog(Context context, List<CitiesDataHelper$FirstClass> cities) {
		super(context, R.style.dialog);
		this.setCanceledOnTouchOutside(true);
		contentView = LayoutInflater.from(context).inflate(R.layout.cities_list_dialog, null);
		provinces.addAll(cities);
	}

	private void setupAdapters() {
		provinceAdapter = new CitiesDialog$FirstAdapter(this, (byte) 0);
		cityAdapter = new CitiesDialog$DataAdapter(this, (byte) 0);

		provinceList.setAdapter(provinceAdapter);
		cityList.setAdapter(cityAdapter);
		provinceAdapter.notifyDataSetChanged();
		provinceList.setItemChecked(0,true);
		if(provinceAdapter.getCount() > 0) {
			cityAdapter.setItems(provinces.get(0).cities);
			selectedProvince = provinces.get(0).name;
		}

		provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<CitiesDataHelper$SecondClass> cities = provinces.get(position).cities;
				cityAdapter.setItems(cities);
				provinceList.setItemChecked(position,true);
				selectedProvince = provinces.get(position).name;
			}
		});
		cityList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CitiesDataHelper$SecondClass item = (CitiesDataHelper$SecondClass) cityAdapter.getItem(position);
				selectedCity = item.name;
				if(listener != null) listener.onCitySelected(selectedProvince, selectedCity, item.id);
			}
		});
	}

	public final void setOnCitySelectedListener(CitiesDialog$OnCitySelectedListener listener) {
		this.listener = listener;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);
		// Both lists must exist in cities_list_dialog, and findViewById finds them only after
		// setContentView.
		provinceList = (ListView) findViewById(R.id.provinces_list);
		cityList = (ListView) findViewById(R.id.provinces_detail_list);
		// Single choice mode is what lets setItemChecked mark the active group.
		provinceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		provinceList.setItemsCanFocus(true);
		cityList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		provinceAdapter = new CitiesDialog$FirstAdapter(this, (byte) 0);
		cityAdapter = new CitiesDialog$DataAdapter(this, (byte) 0);

		provinceList.setAdapter(provinceAdapter);
		cityList.setAdapter(cityAdapter);
		provinceAdapter.notifyDataSetChanged();
		provinceList.setItemChecked(0,true);
		// selectedProvince starts as the first group's name, so a child tap before any group tap
		// still reports a province; with no groups it stays null.
		if(provinceAdapter.getCount() > 0) {
			cityAdapter.setItems(provinces.get(0).cities);
			selectedProvince = provinces.get(0).name;
		}

		provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<CitiesDataHelper$SecondClass> cities = provinces.get(position).cities;
				// The child adapter copies this group's list; a group whose cities list is null
				// makes setItems throw.
				cityAdapter.setItems(cities);
				provinceList.setItemChecked(position,true);
				selectedProvince = provinces.get(position).name;
			}
		});
		cityList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the adapter because every row's id is 0.
				CitiesDataHelper$SecondClass item = (CitiesDataHelper$SecondClass) cityAdapter.getItem(position);
				selectedCity = item.name;
				// The dialog stays open after a selection; closing it is left to the listener or
				// the user.
				if(listener != null) listener.onCitySelected(selectedProvince, selectedCity, item.id);
			}
		});
	}
}
