/*
 * Lists the user's unused discount coupons and lets the user give one to a phone contact.
 * onCreateView and update both post the user's mobile number to the server, and getnuc replaces
 * the list contents with the returned records and refreshes the adapter. Tapping a row's share
 * control stores that coupon's id in Gift and opens the contact picker. onActivityResult then
 * reads the picked contact's mobile number and posts a donate request, and giftResult reports the
 * outcome and asks the hosting Activity_ShareCheap to update.
 */
package com.galnodor.xPark.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.squareup.okhttp.Request;
import com.galnodor.xPark.R;
import com.galnodor.xPark.activity.Activity_ShareCheap;
import com.galnodor.xPark.adapter.CommonAdapter;
import com.galnodor.xPark.adapter.ListView_ViewHolder;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.bean.Bean_Base;
import com.galnodor.xPark.bean.Bean_Get_NoUse;
import com.galnodor.xPark.bean.NoUse_DiscountRecord;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fragment_NoUse extends Fragment{
	private View FView;

	private ListView mListView;
	private List dataList;
	private CommonAdapter<NoUse_DiscountRecord> cheapAdapter;
	
	/**
	 * Id of the coupon being given, set when the share control is tapped and read when the contact
	 * picker returns. It holds only one value, so a second tap overwrites it.
	 */
	private String Gift = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FView = inflater.inflate(R.layout.fragment_share, container,false);
		initView();
		HashMap<String, String > params = new HashMap<>();
		params.put("mobile", MyApplication.getPhone(getActivity()));
		new OkHttpRequest.Builder()
		.url("http://203.0.113.10:8080/enjoy-parking//discountRecord/notUsed")
		.params(params)
		.post(getnuc);
		return FView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}	
	
	/**
	 * getnuc is shared by the first load and by update; it clears dataList only on a successful
	 * response, so an unsuccessful one keeps the previous list.
	 */
	ResultCallback<Bean_Get_NoUse> getnuc = new ResultCallback<Bean_Get_NoUse>() {
		
		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(MyApplication.getInstance(), "加载失败,请检查网络连接状态");
		}

		@Override
		public void onResponse(Bean_Get_NoUse response) {
			if(response.getSuccess() ){
				dataList.clear();
				if( response.getDiscountRecord() !=null ){
					for( NoUse_DiscountRecord cn :  response.getDiscountRecord()){
						dataList.add(cn);
					}
				}
				cheapAdapter.notifyDataSetChanged();
			}
			
		}
	};
	
	private void initView() {
		mListView = (ListView) FView.findViewById(R.id.reserve_listview);
		// dataList is handed to the adapter here and later filled in place by getnuc, which then
		// calls notifyDataSetChanged.
		dataList = new ArrayList<>();
		
		cheapAdapter = new CommonAdapter<NoUse_DiscountRecord> (getActivity(), dataList, R.layout.list_share_nouse_item) {
			@Override
			public void convert(ListView_ViewHolder helper, final NoUse_DiscountRecord item) {
				
				// Amounts 2, 3, 5 and 10 each map to their own coupon image; any other amount gets
				// resource 0.
				helper.getView(R.id.cheap_quan).setTag(item);
				if(item.getMoney() == 2){
					helper.setImageResource(R.id.cheap_quan, R.drawable.twoyuan);
				}else if(item.getMoney() == 3){
					helper.setImageResource(R.id.cheap_quan, R.drawable.threeyuan);
				}else if(item.getMoney() == 5){
					helper.setImageResource(R.id.cheap_quan, R.drawable.fiveyuan);
				}else if(item.getMoney() == 10){
					helper.setImageResource(R.id.cheap_quan, R.drawable.tenyuan);
				}else{
					helper.setImageResource(R.id.cheap_quan, 0);
				}
				helper.getView(R.id.cheap_soc).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {	
					Intent	intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);  
					// The id that is given away is that of the first entry in the item's discount
					// records.
					Gift = item.getDiscountRecords().get(0).getId();
			        startActivityForResult(intent, 2);
					}
				});
				
			}
		};
		mListView.setAdapter(cheapAdapter);
	}
	
    @Override  
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  
        switch (requestCode) {  
        case 2:  
            if (data != null){  
                Uri contactData = data.getData();  
                // Moves to the picked contact's row before getContactPhone reads its columns.
                Cursor c =  getActivity().managedQuery(contactData, null, null, null, null);
                c.moveToFirst(); 
                String phoneNum = this.getContactPhone(c);  
                // Only a non-empty number is sent, with spaces removed; for example, 555 0100
                // becomes 5550100.
                if (phoneNum != null && phoneNum.length()>0) {  
                	HashMap<String, String > params = new HashMap<>();
                	params.put("id", Gift);
                	params.put("mobile",  MyApplication.getPhone(getActivity())  );
                	params.put("sendeeMobile", phoneNum.replace(" ", ""));
                	new OkHttpRequest.Builder()
                	.url("http://203.0.113.10:8080/enjoy-parking//discountRecord/donate")
                	.params(params)
                	.post(giftResult);
                }  
            }  
  
            break;  
        }  
    }  
    
    private String getContactPhone(Cursor cursor) {
        // Returns an empty string if the contact has no phone number, so the caller sends nothing.
        int phoneColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);  
        int phoneNum = cursor.getInt(phoneColumn);  
        String phoneResult = "";  
        if (phoneNum > 0) {  
            // 获得联系人的ID号  
            int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);  
            String contactId = cursor.getString(idColumn);  
            // 获得联系人电话的cursor  
            Cursor phones =  getActivity().getContentResolver().query(  
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,  
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);
            if (phones.moveToFirst()) {  
                for (; !phones.isAfterLast(); phones.moveToNext()) {  
                    int index = phones  
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);  
                    int typeindex = phones  
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);  
                    int phone_type = phones.getInt(typeindex);  
                    String phoneNumber = phones.getString(index);  
                    // Type 2 is Phone.TYPE_MOBILE. Each mobile number found overwrites the
                    // previous one, so the last mobile in cursor order wins and other types are
                    // ignored.
                    switch (phone_type) {  
                    case 2:  
                        phoneResult = phoneNumber;  
                        break;  
  
                    default:  
                        break;  
                    }  
                }  
                if (!phones.isClosed()) {  
                    phones.close();  
                }  
            }  
        }  
        return phoneResult;  
    }  
	
ResultCallback<Bean_Base> giftResult = new ResultCallback<Bean_Base>() {
		
		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(MyApplication.getInstance(), "发送失败,请检查网络连接状态");
		}

		@Override
		public void onResponse(Bean_Base response) {
			if(response.getSuccess() ){
				MUtils.toast(MyApplication.getInstance(), "赠送成功");
				// The host is cast to Activity_ShareCheap only while the fragment is attached, so
				// a response that arrives after detaching only shows the toast.
				if(getActivity() != null){
					((Activity_ShareCheap)getActivity()).update();
				}
			}else{
				// On failure, isAdd values 0 and 2 get their own messages; any other value shows
				// the error code.
				if(response.getIsAdd().equals("0")){
					MUtils.toast(MyApplication.getInstance(), "无法赠送,已赠送");
				}else if(response.getIsAdd().equals("2")){
					MUtils.toast(MyApplication.getInstance(), "赠送失败");
				}else{
				MUtils.toast(MyApplication.getInstance(), "赠送失败       错误码("+response.getErrcode()+")");
				}
			}
			
		}
	};
	
    /**
     * Posts the same unused-coupon request as onCreateView again, and getnuc refreshes the list
     * from the response.
     */
    public void update(){
       
		HashMap<String, String > params = new HashMap<>();
		params.put("mobile", MyApplication.getPhone(getActivity()));
		new OkHttpRequest.Builder()
		.url("http://203.0.113.10:8080/enjoy-parking//discountRecord/notUsed")
		.params(params)
		.post(getnuc);
    }
	
}
