/*
 * Fills the fixed-limit transfer screen from two reply strings: result[0] holds the trust channels
 * and result[1] the target funds. The channel reply is checked first, and only its "0000" case
 * copies the channel list, names and default channel to the activity. Only that case goes on to
 * examine the fund reply, so a channel failure leaves the fund fields untouched. The fund reply
 * then fills fundList and fundNames and picks the default target fund.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.NewFixedLimitTransform;
import com.renvinix.domain.NewFixedLimitTreansformConvertFunds;
import com.renvinix.net.BaseNetTask;

class TransformInfoTask extends BaseNetTask{
	final NewFixedLimitTransformActivity activity;
	TransformInfoTask(NewFixedLimitTransformActivity activity,
			Context context, String method, String... requestParams) {
		super(context, method, requestParams);
		this.activity=activity;
	}

	@Override
	protected void onResult(String... result) {
		try {
			NewFixedLimitTransform transformBean = JsonUtils.fromJson(
					result[0], NewFixedLimitTransform.class);
			// Both replies are parsed up front, but the fund reply is only checked for null after
			// the channel reply has succeeded.
			NewFixedLimitTreansformConvertFunds convertFundBean = JsonUtils.fromJson(
					result[1], NewFixedLimitTreansformConvertFunds.class);
			if (transformBean != null) {
				BaseBean bean=transformBean.getStatus();
				if(bean==null){
					activity.showDataError();
					return;
				}
				String respCode = bean.getRespCode();
				if("0000".equals(respCode)){
					activity.trustChannelList = transformBean.getInfarr();
					// The first channel becomes the default: its name goes on the button and its
					// id into trustChannelId.
					activity.trustChannelButton.setText(activity.trustChannelList.get(0).getTrustChannelName());
					activity.trustChannelId=activity.trustChannelList.get(0).getTrustChannelId();
					activity.trustChannelNames=new String[activity.trustChannelList.size()];
					for(int i=0;i<activity.trustChannelList.size();i++){
						activity.trustChannelNames[i]=activity.trustChannelList.get(i).getTrustChannelName();
					}

					//目标基金
					if(convertFundBean==null||convertFundBean.getStatus()==null){
						activity.showDataError();
						return;
					}
					if("0000".equals(convertFundBean.getStatus().getRespCode())){
						activity.fundList = convertFundBean.getInfarr();
						activity.fundNames = new String[activity.fundList.size()];
						// This stays 0 unless a fund's name equals the literal tested below, and
						// if several match, the last one wins. With no match, fundCode, the fund
						// button and the share class text are left as they were, while
						// showTargetFund still receives 0.
						int currentIndex=0;
						for(int i=0;i<activity.fundNames.length;i++){
							activity.fundNames[i] = activity.fundList.get(i).getFundName();
							if("华夏现金增利货币".equals(activity.fundList.get(i).getFundName())){
								activity.fundCode = activity.fundList.get(i).getFundCode();
								activity.fundButton.setText(activity.fundList.get(i).getFundName());
								activity.shareClassText.setText(activity.fundList.get(i).getShareClassName());
								activity.currentIndex=i;
								currentIndex=i;
							}
						}			
						activity.showTargetFund(currentIndex);
						
					}else{
						DialogUtil.showMessageDialog(activity, convertFundBean.getStatus()
								.getRespMsg());
					}
					
				}else if("4003".equals(respCode)){
					activity.hideSoftKeyboard();
				}else if("1003".equals(respCode)){
					DialogUtil.showCustomDialog(activity, activity.getString(R.string.mustBeCardByNetFirst),
							"请到网上交易系统开通支持定转代扣的银行卡,详情请咨询400-000-0000",
							"400-000-0000", "电话求助", true);
				}
				else {
					DialogUtil.showMessageDialog(activity, transformBean.getStatus()
							.getRespMsg());
				}

			}else{
				activity.showDataError();
				return;
			}

		} catch (Throwable e) {
			JsonUtils.logException(e);
		}
	}
	

}
