/*
 * Fills the registration screen's bank picker from the server's bank list. Each bank's name goes
 * into registerActivity.bankNames, and its card list and bank code go into optionValues. The first
 * bank and its first card become the default button texts. A status other than "0000" shows
 * respMsg in a dialog instead.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.FundRegisterBankBean;
import com.renvinix.net.BaseNetTask;

import java.util.ArrayList;

class BankListTask extends BaseNetTask {

	final FundTransRegisterActivity registerActivity;
	
	BankListTask(FundTransRegisterActivity registerActivity, Context context,
			String method, String... urls) {
		super(context, method, urls);
		this.registerActivity = registerActivity;
	}
	@Override
	protected void onResult(String... results) {
		FundRegisterBankBean fundRegisterBankInfo = 
				JsonUtils.fromJson(results[0],FundRegisterBankBean.class);
		
		if ("0000".equals(fundRegisterBankInfo.getStatus().getRespCode())) {
			final ArrayList<FundRegisterBankBean> infos = fundRegisterBankInfo.getInfos();
			
			// An absent or empty list leaves bankNames and optionValues untouched and only prints
			// to the console.
			final int ARRAY_LENGTH = infos == null ? 0 : infos.size();
			
			if(infos==null||ARRAY_LENGTH==0){
				System.out.println("注册银行列表json出错....");
				return;
			}
			registerActivity.bankNames = new String[ARRAY_LENGTH];
			
			FundRegisterBankBean infoBean;
			for (int i = 0; i < ARRAY_LENGTH; i++) {
				infoBean = infos.get(i);
				// A null entry stops the filling partway, so bankNames keeps null slots from this
				// index on.
				if(infoBean == null){
					return;
				}

				String currentBankName = infoBean.getBankName();
				// Both entries go into the one map keyed by bank name. For a bank "X", key "X"
				// maps to its card list and key "XCode" maps to its bank code.
				String currentBankCode = infoBean.getBankCode();
				//储存银行列表
				registerActivity.bankNames[i] = currentBankName;
				//银行-卡列表(list)映射
				registerActivity.optionValues.put(currentBankName, infoBean.getCardList());
				//和银行名一一对应的银行代码
				registerActivity.optionValues.put(currentBankName+"Code", currentBankCode);
				
				if (i == 0) {
					registerActivity.bankButton.setText(currentBankName);
					// If the first bank has no cards, no card is preselected and the loop goes on
					// with the later banks.
					if (infoBean.getCardList().size() == 0) {
						continue;
					}
					// Card list items are FundRegisterBankBean objects, so the first is cast to
					// read its card name and code. The card name is then also stored as a key to
					// its code.
					FundRegisterBankBean cardBean = (FundRegisterBankBean) infoBean.getCardList().get(0);
					registerActivity.cardTypeButton.setText(cardBean.getCardName());
					registerActivity.optionValues.put(cardBean.getCardName(),cardBean.getCardCode());
				}
			}
		} else {
			DialogUtil.showMessageDialog(registerActivity, fundRegisterBankInfo.getStatus().getRespMsg());
		}
	}

}
