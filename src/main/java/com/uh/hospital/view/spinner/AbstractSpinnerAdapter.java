/*
 * Backs a spinner-style list where each row shows one text label with a check or no-check icon.
 * Callers pass a list and a selected index through refreshData, or move the selection with
 * setSelect, and both trigger a redraw. getView then reads the label from whichever known item
 * type the row holds. It draws the selected row in blue with the check drawable.
 */
package com.uh.hospital.view.spinner;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.AreaResultListBean;
import com.uh.hospital.booking.bean.Doctorrank;
import com.uh.hospital.booking.bean.HospitalType;
import com.uh.hospital.mydynamic.bean.LabelBean;
import com.uh.hospital.yygt.YYGTActivity2;

import java.util.ArrayList;
import java.util.List;

/**
 * T is not restricted, but getView only finds a label for the six types it tests.
 */
public class AbstractSpinnerAdapter<T> extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Starts empty, so getCount returns 0 before the first refreshData.
	 */
	private List<T> mObjects = new ArrayList<T>();
	/**
	 * Position in mObjects of the row drawn as checked, not the item itself.
	 */
	private int mSelectItem = 0;

	public interface IOnItemSelectListener {

		void onItemClick(int pos);
	}

	public AbstractSpinnerAdapter(Context context) {
		init(context);
	}

	/**
	 * Keeps the given list reference and clamps selIndex into range: with 3 items, 5 becomes 2 and
	 * -1 becomes 0. With an empty list the second check gives -1, so no row is checked.
	 */
	public void refreshData(List<T> objects, int selIndex) {

		mObjects = objects;
		if (selIndex < 0) {
			selIndex = 0;
		}

		if (selIndex >= mObjects.size()) {
			selIndex = mObjects.size() - 1;
		}

		mSelectItem = selIndex;
		notifyDataSetChanged();
	}

	/**
	 * Unlike refreshData this does not clamp, so an out-of-range index leaves no row checked.
	 */
	public void setSelect(int index) {
		mSelectItem = index;
		notifyDataSetChanged();
	}

	private void init(Context context) {
		// Resource lookups in getView go through the application context rather than the context
		// passed in.
		mContext = context.getApplicationContext();
		mInflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return mObjects.size();
	}

	public Object getItem(int i) {
		return mObjects.get(i);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Recycles convertView through the ViewHolder tag, so findViewById for the label runs only
	 * when a row is first inflated.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.spiner_item_layout,
					parent, false);

			holder = new ViewHolder();
			holder.mTextView = (TextView) convertView
			.findViewById(R.id.textView);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only on API levels above 21 is the row root forced to a white background.
		if (Build.VERSION.SDK_INT>21)
		{
			View uiRoot = convertView.findViewById(R.id.spinner_item_layout_ll);

			uiRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}

		// Types not matched below leave name null.
		T obj = mObjects.get(position);
		String name = null;
		if (obj instanceof YYGTActivity2.Type) {
			YYGTActivity2.Type type = (YYGTActivity2.Type) obj;
			name = type.getName();
		} else if (obj instanceof LabelBean.ResultEntity) {
			LabelBean.ResultEntity label = (LabelBean.ResultEntity) obj;
			name = label.getName();
		} else if (obj instanceof AreaResultListBean.AreaResult) {
			AreaResultListBean.AreaResult area = (AreaResultListBean.AreaResult) obj;
			name = area.getAreaname();
		} else if (obj instanceof HospitalType) {

			HospitalType type = (HospitalType) obj;
			name = type.getName();
		}else if (obj instanceof Doctorrank) {

			Doctorrank type = (Doctorrank) obj;
			name = type.getValue();
		} else if (obj instanceof String) {
			name = (String) obj;
		}

		// An empty or null name leaves the TextView's current text unchanged.
		if (!TextUtils.isEmpty(name)) {
			holder.mTextView.setText(name);
		}

		// Both branches set the drawable and the colour, because a recycled row may still carry
		// the other state.
		if (mSelectItem == position) {

			holder.mTextView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.check, 0, 0, 0);
			holder.mTextView.setTextColor(mContext.getResources().getColor(
					R.color.blue));

		} else {

			holder.mTextView
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.nocheck, 0, 0, 0);

			holder.mTextView.setTextColor(mContext.getResources().getColor(
					R.color.text_color_lowlight));

		}

		return convertView;
	}

	/**
	 * One holder is created per inflated row and stored as the row's tag.
	 */
	static class ViewHolder {

		TextView mTextView;
	}

}
