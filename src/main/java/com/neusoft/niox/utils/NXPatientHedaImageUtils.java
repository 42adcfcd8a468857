/*
 * Picks a head-image drawable from sex and relation code; where the image depends on sex, 0
 * selects the female image.
 */
package com.neusoft.niox.utils;

import com.neusoft.niox.R;

/**
 * 根据就诊人的数据、关系 头像映射表
 *
 */
public class NXPatientHedaImageUtils {
	public static int patientHeadImageResId(int sex,int relation)
	{
		int pic=R.drawable.pic_male_me;
		// The default pic_male_me is returned for relation codes below 1, for sex values other
		// than 0 and 1, and for relation codes above 11.
		if(1 > relation){
			pic=R.drawable.pic_male_me;
			return pic;
		}
		if(0==sex || 1==sex)
		{
			if(1==relation){
				pic = (0 == sex) ? R.drawable.pic_female_me : R.drawable.pic_male_me;
				
			}else if(2==relation){
				pic=R.drawable.pic_grandma;
				
			}else if(3==relation){
				pic=R.drawable.pic_grandpa;
				
			}else if(4==relation||8==relation||9==relation||10==relation){
				pic = (0 == sex) ? R.drawable.pic_female_me : R.drawable.pic_male_me;
				
			}else if(5==relation){
				// Relation 5 uses the female image for either sex.
				pic = R.drawable.pic_female_me;
				
			}else if(6==relation){
				pic=R.drawable.pic_boy;
				
			}else if(7==relation){
				pic=R.drawable.pic_girl;
				
			} else if (11 == relation) {
				pic = (0 == sex) ? R.drawable.pic_female_me : R.drawable.pic_male_me;
				
			}
		}		
		return pic;
	}
}
