/*
 * Binds each Device to a grid cell showing its name and an icon whose drawable name is derived
 * from the device address, reusing recycled cells through a ViewHolder stored in the view tag.
 */
package com.b569648152.nwz.measure;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.util.ImageLoader;

import java.util.List;

public class SelectDeviceAdapter extends ArrayAdapter<Device> 
{
	
	private int layoutResId;
	private ImageLoader imageLoader;
	
	public SelectDeviceAdapter(Context context,int layoutResId,List<Device> objects,int width,int height)
	{
		super(context,layoutResId,objects);	
		try{
			this.layoutResId=layoutResId;
			// Width and height go to the loader; a failure here is only logged and leaves
			// imageLoader null.
			imageLoader=new ImageLoader(context,width,height,false);
		}
		catch(Exception ex){
			Log.e("SelectDeviceAdapter",ex.getMessage(),ex);
		}
	}
	
	@Override  
    public View getView(int position,View convertView,ViewGroup parent) 
	{  
	    View currentView=null;
	    try {  
	    	Device objDevice=getItem(position);
	        if(convertView==null){
	        	// New cells get a holder with their label and image, so recycled cells skip
	        	// findViewById.
	        	currentView=LayoutInflater.from(getContext()).inflate(layoutResId,null);
	            ViewHolder holder=new ViewHolder();
	            holder.label=(TextView) currentView.findViewById(R.id.tvItem);
	            holder.image=(ImageView) currentView.findViewById(R.id.imgItem);
	            currentView.setTag(holder);
	        }
	        else{
	        	currentView=convertView;  
	        }  
	        ViewHolder holder=(ViewHolder) currentView.getTag();
	        String label=objDevice.getName();
	        String imageKey=objDevice.getAddress();
	        holder.label.setText(label);
	        // The icon name is "d_" plus the lowercased address with hyphens turned into
	        // underscores, e.g. "AB-12" gives "d_ab_12".
	        String imageRes="d_"+imageKey.toLowerCase().replace("-","_");
	        imageLoader.loadRes(holder.image,imageRes);
	    } 
	    catch (Exception ex) {  
	    	Log.e("SelectDeviceAdapter",ex.getMessage(),ex);
	    }  
	    // After an exception the view may be returned partly bound, or null if inflation failed.
	    return currentView;  
	}  
	
	
	public void clearEx()
	{
		try{
			if(imageLoader!=null){
				// Releases the loader's resources before removing the items.
				imageLoader.clearEx();
			}
			clear();
		}
		catch(Exception ex){
			Log.e("SelectDeviceAdapter",ex.getMessage(),ex);
		}
	}
	
	
	class ViewHolder
	{
		TextView label;
		ImageView image;
	}
	
}
