/*
 * Shows the sharing and discount screen: a level strip, four expandable items in a PopupListView,
 * a share button and a back button. onCreate configures the share dialog and builds the views,
 * then posts the user's mobile number to fetch a points value that levelResult turns into lit
 * level icons and a title. The two voucher items build their ViewPagers only when first expanded
 * and store the fragments in fields, which update() later refreshes if they exist. Contact
 * picking, invitation and the authentication check run as asynchronous requests whose callbacks
 * are the ResultCallback fields at the end.
 */
package com.galnodor.xPark.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.squareup.okhttp.Request;
import com.tendcloud.tenddata.TCAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.ViewPager_LF_Adapter;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.bean.Bean_Base;
import com.galnodor.xPark.bean.Bean_GetData;
import com.galnodor.xPark.bean.Bean_Info;
import com.galnodor.xPark.fragment.Fragment_BeShared_NoUse;
import com.galnodor.xPark.fragment.Fragment_BeShared_UnUse;
import com.galnodor.xPark.fragment.Fragment_NoUse;
import com.galnodor.xPark.fragment.Fragment_UnUse;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;
import com.galnodor.xPark.view.PopupListView;
import com.galnodor.xPark.view.PopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 享分享停  
 */
public class Activity_ShareCheap extends FragmentActivity implements OnClickListener{
	
	/**
	 * Both image buttons are handled by this activity's onClick, which dispatches on the view id.
	 */
	private ImageView B_Back,B_Share;
	private TextView T_LN;
	/**
	 * Expandable list holding the four PopupView items; onBackPressed collapses an expanded item
	 * before leaving the screen.
	 */
	private PopupListView mPL;
	private ArrayList<PopupView> PV_List;
	/**
	 * The four voucher fragments stay null until their popup item is first expanded, which is why
	 * update() checks each one for null.
	 */
	private Fragment_UnUse FU;
	private Fragment_NoUse FN;
	private Fragment_BeShared_NoUse FBN;
	private Fragment_BeShared_UnUse FBU;
	private ListView lv ; 
	private List data;
	//界面最上面的等级图标
	private ImageView levelIcon1,levelIcon2,levelIcon3,levelIcon4,levelIcon5,
	levelIcon6,levelIcon7,levelIcon8,levelIcon9,levelIcon10;
	/**
	 * Configured once in onCreate and shown on each share tap; silent mode shares without showing
	 * the edit page.
	 */
	OnekeyShare oks ; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sharecheap);
		// The SDK is initialised before the OnekeyShare instance is created and configured.
		ShareSDK.initSDK(this ,"YOUR_SHARESDK_APP_KEY");
		oks = new OnekeyShare();
		oks.setSilent(true); //该属性表示：是否不显示编辑页直接分享,false为显示
		// title标题
		oks.setTitle("易停享停车");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://www.parkapp.example");
		// text是分享文本
		oks.setText("易停科技竭诚为您服务");
		// mPL and PV_List must exist before initView, which fills the list and hands it to mPL.
		mPL = (PopupListView)findViewById(R.id.sharecheap_populist);
		PV_List = new ArrayList<PopupView>();
		
		initView();
		//设置已到达的会员等级
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile",MyApplication.getPhone(this));
		// The points reply arrives asynchronously in levelResult; field initialisers run before
		// onCreate, so the callback is already non-null here.
		new OkHttpRequest.Builder()
		.url("http://203.0.113.1:8080/enjoy-parking//points/getPoint")
		.params(params)
		.post(levelResult);
	}
	
	/**
	 * Looks up the header views, builds the four popup items, registers them with mPL and adds the
	 * click handler for the authentication item.
	 */
	private void initView() {
		B_Back = (ImageView)findViewById(R.id.sharecheap_back);
		B_Share = (ImageView)findViewById(R.id.sharecheap_sharefriend);
		T_LN = (TextView)findViewById(R.id.sharecheap_levelname);
		levelIcon1 = (ImageView) findViewById(R.id.image1);
		levelIcon2 = (ImageView) findViewById(R.id.image2);
		levelIcon3 = (ImageView) findViewById(R.id.image3);
		levelIcon4 = (ImageView) findViewById(R.id.image4);
		levelIcon5 = (ImageView) findViewById(R.id.image5);
		levelIcon6 = (ImageView) findViewById(R.id.image6);
		levelIcon7 = (ImageView) findViewById(R.id.image7);
		levelIcon8 = (ImageView) findViewById(R.id.image8);
		levelIcon9 = (ImageView) findViewById(R.id.image9);
		levelIcon10 = (ImageView) findViewById(R.id.image10);
		
		B_Share.setOnClickListener(this);

		B_Back.setOnClickListener(this);
		
		// 可分享抵扣券
		PopupView giftGivenPopup = new PopupView(
				this, R.layout.share_pl_item) {
			@Override
			public void setViewsElements(View view) {
				TextView tv = (TextView) view.findViewById(R.id.share_pl_tv);
				tv.setText("可分享抵扣券");
			}

			@Override
			public View setExtendView(View view) {
				// The view is null only on the first expansion, so the pager, its fragments and
				// the listeners are built once and the same view is returned afterwards.
				if (view == null) {					
					view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_share_mygiven, null);
					final TextView B_Use,B_BeUsed;
					final ViewPager vp;
					B_Use = (TextView) view.findViewById(R.id.share_use);
					B_BeUsed = (TextView) view.findViewById(R.id.share_beused);
					vp = (ViewPager) view.findViewById(R.id.share_viewpager);
					List<Fragment> data = new ArrayList<Fragment>();
					FN = new Fragment_NoUse();
					FU = new Fragment_UnUse();
					// The add order fixes the pages: page 0 is FN and page 1 is FU, matching the
					// indexes used by the two tab buttons.
					data.add(FN);
					data.add(FU);
					vp.setAdapter(new ViewPager_LF_Adapter(getSupportFragmentManager(), data));
					// Marks the first tab selected so the initial state matches page 0, which the
					// pager shows first.
					B_Use.setSelected(true);
					// Tapping a tab jumps the pager and recolours both tabs; the page listener
					// below also applies selection and colour when the page changes.
					B_Use.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							vp.setCurrentItem(0);
							B_Use.setTextColor(Color.WHITE);
							B_BeUsed.setTextColor(Color.BLACK);
						}
					});
					B_BeUsed.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							vp.setCurrentItem(1);
							B_Use.setTextColor(Color.BLACK);
							B_BeUsed.setTextColor(Color.WHITE);
							
						}
					});
					
					// Keeps the tabs in step with swipes: position 0 highlights B_Use in white,
					// and every other position highlights B_BeUsed.
					vp.setOnPageChangeListener(new OnPageChangeListener() {
						
						@Override
						public void onPageSelected(int position) {
							if(position == 0){
								B_Use.setSelected(true);
								B_Use.setTextColor(Color.WHITE);
								B_BeUsed.setSelected(false);
								B_BeUsed.setTextColor(Color.BLACK);
								
							}else{
								B_Use.setSelected(false);
								B_Use.setTextColor(Color.BLACK);
								B_BeUsed.setSelected(true);
								B_BeUsed.setTextColor(Color.WHITE);
								
							}
						}
						
						@Override
						public void onPageScrolled(int arg0, float arg1, int arg2) {
						}
						
						@Override
						public void onPageScrollStateChanged(int arg0) {
						}
					});

				}
				return view;
			}
		};
		
		// 被分享抵扣券
		PopupView beGivenPopup = new PopupView(
				this, R.layout.share_pl_item) {
			@Override
			public void setViewsElements(View view) {
				TextView tv = (TextView) view.findViewById(R.id.share_pl_tv);
				tv.setText("被分享抵扣券");
			}

			@Override
			public View setExtendView(View view) {
				if (view == null) {
					view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_share_mygiven, null);
					final TextView B_Use,B_BeUsed;
					final ViewPager vp;
					B_Use = (TextView) view.findViewById(R.id.share_use);
					B_BeUsed = (TextView) view.findViewById(R.id.share_beused);
					vp = (ViewPager) view.findViewById(R.id.share_viewpager);
					List<Fragment> data = new ArrayList<Fragment>();
					FBU = new Fragment_BeShared_UnUse();
					FBN = new Fragment_BeShared_NoUse();
					// Page 0 is FBN and page 1 is FBU, even though FBU is constructed first.
					data.add(FBN);
					data.add(FBU);
					vp.setAdapter(new ViewPager_LF_Adapter(getSupportFragmentManager(), data));
					B_Use.setSelected(true);
					B_Use.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							vp.setCurrentItem(0);
							B_Use.setTextColor(Color.WHITE);
							B_BeUsed.setTextColor(Color.BLACK);
						}
					});
					B_BeUsed.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							vp.setCurrentItem(1);
							B_Use.setTextColor(Color.BLACK);
							B_BeUsed.setTextColor(Color.WHITE);
							
						}
					});
					
					vp.setOnPageChangeListener(new OnPageChangeListener() {
						
						@Override
						public void onPageSelected(int position) {
							if(position == 0){
								B_Use.setSelected(true);
								B_Use.setTextColor(Color.WHITE);
								B_BeUsed.setSelected(false);
								B_BeUsed.setTextColor(Color.BLACK);
								
							}else{
								B_Use.setSelected(false);
								B_Use.setTextColor(Color.BLACK);
								B_BeUsed.setSelected(true);
								B_BeUsed.setTextColor(Color.WHITE);
								
							}
						}
						
						@Override
						public void onPageScrolled(int arg0, float arg1, int arg2) {
						}
						
						@Override
						public void onPageScrollStateChanged(int arg0) {
						}
					});

				}
				return view;
			}
		};
		// 邀请好友得券
		PopupView invitePopup = new PopupView(
				this, R.layout.share_pl_item) {
			@Override
			public void setViewsElements(View view) {
				TextView tv = (TextView) view.findViewById(R.id.share_pl_tv);
				tv.setText("邀请好友得券");
			}

			@Override
			public View setExtendView(View view) {
				if (view == null) {
					// The expanded content has a single button that opens the system contact
					// picker.
					view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_share_invite, null);
					ImageView B_InviteF = (ImageView)view.findViewById(R.id.share_invitefriend);
					B_InviteF.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// 跳到联系人列表
							Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
							// Request code 1 is the case onActivityResult handles to read the
							// picked contact.
							startActivityForResult(intent, 1);
							
						}
					});
				}
				return view;
			}
		};
		
		// 认证得福利
		PopupView authPopup = new PopupView(
				this, R.layout.share_pl_item) {
			@Override
			public void setViewsElements(View view) {
				TextView tv = (TextView) view.findViewById(R.id.share_pl_tv);
				tv.setText("认证得福利");
			}
			@Override
			public View setExtendView(View view) {
				// The expanded view reuses the header layout with no content set, because this
				// item acts through the click handler added below.
				if (null == view) {
					view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.share_pl_item, null);
				}
				return view;
			}
		};
		
		PV_List.add(giftGivenPopup);
		PV_List.add(beGivenPopup);
		PV_List.add(invitePopup);
		PV_List.add(authPopup);
		// init is called before setItemViews so the list is prepared before the items are added.
		mPL.init(null);
		mPL.setItemViews(PV_List);
		
		//设置点击“认证得福利”pl_item的点击事件
		authPopup.getPopupView().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MUtils.getMyDialog(Activity_ShareCheap.this);
				MUtils.showDialog();
				HashMap<String,String> params = new HashMap<String, String>();
				params.put("mobile", MyApplication.getPhone(Activity_ShareCheap.this));
				new OkHttpRequest.Builder()
				.url("http://203.0.113.1:8080/enjoy-parking//user/getInfo")
				.params(params)
				.post(infoResult);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick is handled; a cancelled picker returns another result code and
		// nothing is sent.
		if(resultCode == RESULT_OK){
			switch(requestCode){
			case 1:
				Uri contactData = data.getData();
				@SuppressWarnings("deprecation")
				Cursor c = managedQuery(contactData, null, null, null, null);
				c.moveToFirst();
				// Returns an empty string when no mobile number is found, so the length check
				// below skips the invitation.
				String phoneNum = this.getContactPhone(c);
				if(null != phoneNum && 0 < phoneNum.length()){
					
					// 发送邀请

					HashMap<String, String> params = new HashMap<String, String>();
					params.put("mobile", MyApplication.getPhone(this));
					// Strips spaces from the picked number, e.g. "123 4567" becomes "1234567",
					// before sending it with the user's own number.
					params.put("sendeeMobile", phoneNum.replace(" ", ""));// 将电话中间的空格去掉
					new OkHttpRequest.Builder()
					.url("http://203.0.113.1:8080/enjoy-parking//discountRecord/invite")
					.params(params).post(inviteResult);
				}
				break;
			}
		}
		
	}
	
	/**
	 * Reads HAS_PHONE_NUMBER from the picked contact row, then queries the phone table by contact
	 * id and keeps only numbers of type 2, the mobile type in ContactsContract. It returns an
	 * empty string when the contact has no numbers or no mobile number.
	 */
	private String getContactPhone(Cursor cursor) {
		@SuppressWarnings("deprecation")
		int phoneColumn = cursor
				.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
		int phoneNum = cursor.getInt(phoneColumn);
		String result = "";
		if (phoneNum > 0) {
			// 获得联系人的ID号
			@SuppressWarnings("deprecation")
			int idColumn = cursor
					.getColumnIndex(ContactsContract.Contacts._ID);
			String contactId = cursor.getString(idColumn);
			// 获得联系人电话的cursor
			@SuppressWarnings("deprecation")
			Cursor phone = getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
					new String[] { contactId }, null);
			if (phone.moveToFirst()) {
				// Every phone row is visited, and each type-2 row overwrites result, so with
				// several mobile numbers the last one returned by the query wins.
				for (; !phone.isAfterLast(); phone.moveToNext()) {
					int index = phone
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					int typeindex = phone
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
					int phone_type = phone.getInt(typeindex);
					String phoneNumber = phone.getString(index);
					switch (phone_type) {
					case 2:
						result = phoneNumber;
						break;

					default:
						break;
					}
				}
				if (!phone.isClosed()) {
					phone.close();
				}
			}
		}
		return result;
	}
	
	
	@Override
	public void onBackPressed() {
		// An expanded popup item is collapsed first, so the back key leaves the screen only when
		// nothing is expanded.
		if(mPL.isItemZoomIn()){
			mPL.zoomOut();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.sharecheap_back:
			finish();
			break;
		//分享
		case R.id.sharecheap_sharefriend:
			
			// Records an analytics event tagged with the user's phone before the share dialog
			// opens.
			HashMap<String, String> map = new HashMap<String, String>();
            map.put("phone", MyApplication.getPhone(this));
            TCAgent.onEvent(this, "畅享优惠", "点击分享",map);
			oks.show(this);
			break;

		default:
			break;
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume and onPause report the page session to the analytics agent in pairs.
		TCAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

    //设置等级结果
	ResultCallback<Bean_GetData> levelResult = new ResultCallback<Bean_GetData>() {
        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onResponse(Bean_GetData response) {
            // The data string must be non-empty before it is parsed as a long points value.
            if (response.success && null != response.getData() && 0 < response.getData().length()) {
            	Long level = Long.parseLong(response.getData());
            	
            	// Thresholds double from 200 to 51200, and each reached threshold lights its own
            	// icon, so the lit icons build up cumulatively. The title is set at 200, 3200 and
            	// 51200, and later branches overwrite earlier ones. For example, 5000 points
            	// lights icons 1 to 6 and leaves the title from the 3200 branch; below 200 the
            	// title is left unchanged.
            	if(level >= 0L)
               	 levelIcon1.setImageResource(R.drawable.level_1);
            	if(level >= 200L){
                 	levelIcon2.setImageResource(R.drawable.level_2);
                 	T_LN.setText("享停老兵");
            	}
                 
               if(level >= 400L)
                	levelIcon3.setImageResource(R.drawable.level_3);
                 
                if(level >= 800L)
                	 levelIcon4.setImageResource(R.drawable.level_4);
                 
                if(level >= 1600L)
                	 levelIcon5.setImageResource(R.drawable.level_5);
                 
                if(level >= 3200L){
                	 levelIcon6.setImageResource(R.drawable.level_6);
                	 T_LN.setText("享停少校");
                }
                if(level >= 6400L)
                	 levelIcon7.setImageResource(R.drawable.level_7);
                if(level >= 12800L)
                	 levelIcon8.setImageResource(R.drawable.level_8);
                if(level >= 25600L)
                	 levelIcon9.setImageResource(R.drawable.level_9);
                if(level >= 51200L){
                	 levelIcon10.setImageResource(R.drawable.level_10);
                	 T_LN.setText("享停将军");
                }
            }
        }
    };
    
    //邀请朋友回调
    ResultCallback<Bean_Base> inviteResult = new ResultCallback<Bean_Base>() {

		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(Activity_ShareCheap.this, "发送失败,请检查网络连接");
		}

		@Override
		public void onResponse(Bean_Base response) {
			if(response.getSuccess()){
				MUtils.toast(Activity_ShareCheap.this, "邀请已发送");
			}else{
				MUtils.toast(Activity_ShareCheap.this, "发送失败      错误码(" + response.getErrcode() + ")");
			}
			
		}
	};
	
	//个人信息回调
	ResultCallback<Bean_Info> infoResult = new ResultCallback<Bean_Info>() {
		
		@Override
		public void onResponse(Bean_Info response) {
			MUtils.closeDialog();
			if(response.getSuccess()){
				if(null != response.getVehicleLicenses() && !response.getVehicleLicenses().isEmpty()) {
					startActivity(new Intent(Activity_ShareCheap.this, Activity_DriverOK.class));
					
				}else{
					MUtils.toast(Activity_ShareCheap.this, "请在个人中心添加车牌号,再进行认证");
				}
			}else{
				MUtils.toast(Activity_ShareCheap.this, "获取信息失败,错误码(" + response.getErrcode() + ")");
			}
		}
		
		@Override
		public void onError(Request request, Exception e) {
			MUtils.closeDialog();
			MUtils.toast(Activity_ShareCheap.this, "信息获取失败,请检查网络连接");
		}
	};

	/**
	 * Refreshes whichever voucher fragments exist; fragments whose popup item was never expanded
	 * are still null and are skipped.
	 */
	public void update(){
		if(null != FBN){
			FBN.update();
		}
		if(null != FBU){
			FBU.update();
		}
		if(null != FN){
			FN.update();
		}
		if(null != FU){
			FU.update();
		}
	}
	
}
