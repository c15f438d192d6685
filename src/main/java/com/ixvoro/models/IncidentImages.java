/*
 * Maps an incident's typeId and subTypeId to a drawable resource id. For typeId 3 the subTypeId is
 * ignored and the isSubbedOut flag alone picks the out or in substitution image. The flag keeps
 * its value across calls, so a reused instance must reset it before asking for another typeId 3
 * image.
 */
package com.ixvoro.models;

import android.content.Context;

import com.ixvoro.R;

public class IncidentImages {

	Context mContext;
	boolean isSubbedOut = false;

	public IncidentImages(Context context) {
		mContext = context;
	}

	/**
	 * To set isSubbedOut flag, which picks the substitution-out image
	 * 
	 * @param b true for a player going off
	 */
	public void setIsSubbedOut(boolean b) {
		isSubbedOut = b;
	}

	/**
	 * Any pair not listed leaves image at 0, so callers must check for 0; e.g. getImage(1, 4) and
	 * getImage(6, 1) both return 0, while typeId 5 returns penalty_missed for any subTypeId.
	 */
	public int getImage(int typeId, int subTypeId) {

		int image = 0;

		switch (typeId) {
		case 1:
			switch (subTypeId) {
			case 1:
				image = R.drawable.goal;
				break;
			case 2:
				image = R.drawable.goal_penalty;
				break;
			case 3:
				image = R.drawable.goal_own;
				break;
			default:
				break;
			}
			break;
		case 2:
			switch (subTypeId) {
			case 1:
				image = R.drawable.card_yellow;
				break;
			case 2:
				image = R.drawable.card_secon_yellow;
				break;
			case 3:
				image = R.drawable.card_red;
			default:
				break;
			}
			break;
		case 3:
			if (isSubbedOut) {
				image = R.drawable.substitution_out;
			} else {
				image = R.drawable.substitution_in;
			}
			break;
		case 4:
			switch (subTypeId) {
			case 1:
				image = R.drawable.goal_penalty;
				break;
			case 2:
				image = R.drawable.penalty_missed;
				break;
			case 3:
				image = R.drawable.penalty_saved;
				break;
			default:
				break;
			}
			break;
		case 5:
			image = R.drawable.penalty_missed;
			break;
		default:
			break;
		}

		return image;
	}

}
