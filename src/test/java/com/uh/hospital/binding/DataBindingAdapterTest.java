/*
 * Checks that one row binding of the doctor-practice selection layout shows the hospital and
 * department joined, the rank, and a check mark that follows the item's selected flag. It also
 * checks that rebinding the same binding to other items replaces each of those values. Items are
 * built from JSON with Gson, so only the fields written there are set.
 */
package com.uh.hospital.binding;

import static org.junit.Assert.assertEquals;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.uh.hospital.BR;
import com.uh.hospital.R;
import com.uh.hospital.databinding.DataBindSelectDocPosBinding;
import com.uh.hospital.login.bean.DoctorBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingAdapterTest {

    @Test
    public void rowInflatedFromItsLayoutShowsItsItemAndRebindsOnReuse() {
        // A row as the adapter makes it: inflated from the layout, then bound by its root tag.
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.data_bind_select_doc_pos, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        DataBindSelectDocPosBinding binding = DataBindingUtil.bind(row);

        Gson gson = new Gson();
        DoctorBean chosen = gson.fromJson("{\"hospitalname\":\"第一医院\",\"deptname\":\"内科\",\"doctorrank\":\"主任医师\"}", DoctorBean.class);
        chosen.setSelected(true);
        binding.setVariable(BR.item, chosen);
        // Bindings are applied lazily, so without executePendingBindings the views would still
        // hold the previous values when asserted.
        binding.executePendingBindings();
        // The hospital text joins name and department with no separator: 第一医院 and 内科 give 第一医院内科.
        assertEquals("第一医院内科", binding.hospital.getText().toString());
        assertEquals("主任医师", binding.doctorrank.getText().toString());
        assertEquals(View.VISIBLE, binding.ivcheck.getVisibility());

        // The same row reused for another item.
        DoctorBean other = gson.fromJson("{\"hospitalname\":\"第二医院\",\"deptname\":\"外科\",\"doctorrank\":\"医师\"}", DoctorBean.class);
        binding.setVariable(BR.item, other);
        binding.executePendingBindings();
        assertEquals("第二医院外科", binding.hospital.getText().toString());
        // The second item was never marked selected, so the check mark must go from VISIBLE to
        // GONE on reuse rather than stay from the first item.
        assertEquals(View.GONE, binding.ivcheck.getVisibility());

        // A practice with no department name shows the hospital alone.
        DoctorBean noDept = gson.fromJson("{\"hospitalname\":\"城南社区卫生服务中心\",\"doctorrank\":\"医师\"}", DoctorBean.class);
        binding.setVariable(BR.item, noDept);
        binding.executePendingBindings();
        // deptname is absent from this JSON, and the expected text is the hospital name with
        // nothing appended.
        assertEquals("城南社区卫生服务中心", binding.hospital.getText().toString());
    }
}
