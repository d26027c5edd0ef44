/*
 * Goods record that Android can pass between components as a Parcelable. It holds code, name, unit
 * and categories, sale and purchase prices, discount flags, applicable card type codes, point
 * values, and UI state for selection and portion count. writeToParcel and CREATOR must stay in
 * step because a Parcel is read back by position. A null boxed number does not survive the trip:
 * it is written as 0 and comes back as 0.
 */
package com.gardetix.shangkatong.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShangpinItemModel implements Parcelable{

	/**
	 * 进货价
	 */
	private Long buyPrice;
	
	/**
	 * 适用会员卡编码
	 */
	private String cardTypeCodes;

	/**
	 * 子分类名称
	 */
	private String childCategoryName;

	/**
	 * 会员卡打折，1-9,0-定价
	 */
	private Integer discounts;

	/**
	 * 商品编码
	 */
	private String goodCode;

	/**
	 * 商品单位
	 */
	private String goodCount;

	/**
	 * 商品是否打折,0-没有打折，1-有打折
	 */
	private Integer goodDiscount;

	/**
	 * 商品名称
	 */
	private String goodName;
	
	
	/**
	 * 积分基数
	 */
	private Long goodPoint;
	
	/**
	 * 积分规则
	 */
	private Long goodPointRule;
	/**
	 * 商品金额
	 */
	private Long goodPrice;

	/**
	 * 大分类
	 */
	private String parentCategoryName;
	
	/**
	 * 是否选中
	 */
	private int isSelect = 0;

	/**
	 * 份数
	 */
	private int fenshu = 1;
	
	/**
	 * 商品类型：默认为0,0-老商品，1-新商品
	 */
	private int goodType = 0;
	
	
	
	/**
	 * Fields with initializers start as isSelect 0, fenshu 1 and goodType 0. Every boxed number
	 * and every string starts as null.
	 */
	public ShangpinItemModel() {
		super();
	}
	
	
	public Long getBuyPrice() {
		return buyPrice;
	}


	
	public String getCardTypeCodes() {
		return cardTypeCodes;
	}

	
	public String getChildCategoryName() {
		return childCategoryName;
	}

	
	public Integer getDiscounts() {
		return discounts;
	}

	
	public int getFenshu() {
		return fenshu;
	}

	
	public String getGoodCode() {
		return goodCode;
	}

	public String getGoodCount() {
		return goodCount;
	}

	
	public Integer getGoodDiscount() {
		return goodDiscount;
	}

	
	public String getGoodName() {
		return goodName;
	}

	
	public Long getGoodPoint() {
		return goodPoint;
	}
	
	
	public Long getGoodPointRule() {
		return goodPointRule;
	}

	
	public Long getGoodPrice() {
		return goodPrice;
	}

	
	public int getGoodType() {
		return goodType;
	}
	
	
	public int getIsSelect() {
		return isSelect;
	}
	
	
	public String getParentCategoryName() {
		return parentCategoryName;
	}
	
	
	public void setBuyPrice(Long buyPrice) {
		this.buyPrice = buyPrice;
	}
	
	
	public void setCardTypeCodes(String cardTypeCodes) {
		this.cardTypeCodes = cardTypeCodes;
	}
	
	
	public void setChildCategoryName(String childCategoryName) {
		this.childCategoryName = childCategoryName;
	}
	
	
	public void setDiscounts(Integer discounts) {
		this.discounts = discounts;
	}
	
	
	public void setFenshu(int fenshu) {
		this.fenshu = fenshu;
	}
	
	
	public void setGoodCode(String goodCode) {
		this.goodCode = goodCode;
	}
	
	public void setGoodCount(String goodCount) {
		this.goodCount = goodCount;
	}
	
	
	public void setGoodDiscount(Integer goodDiscount) {
		this.goodDiscount = goodDiscount;
	}
	
	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}
	
	
	public void setGoodPoint(Long goodPoint) {
		this.goodPoint = goodPoint;
	}

	
	public void setGoodPointRule(Long goodPointRule) {
		this.goodPointRule = goodPointRule;
	}


	
	public void setGoodPrice(Long goodPrice) {
		this.goodPrice = goodPrice;
	}

	
	public void setGoodType(int goodType) {
		this.goodType = goodType;
	}
	
	
	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}
	
	
	public void setParentCategoryName(String parentCategoryName) {
		this.parentCategoryName = parentCategoryName;
	}

	/**
	 * Returns 0 because the parcel holds only strings and numbers and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes fifteen values in a fixed order: goodCode, goodName, goodPrice, goodPoint,
	 * goodDiscount, discounts, cardTypeCodes, goodPointRule, goodCount, isSelect, fenshu,
	 * goodType, parentCategoryName, childCategoryName, buyPrice. createFromParcel reads them in
	 * the same order. Adding, removing or reordering a value here without the same change there
	 * shifts every later value.
	 */
	@Override
	public void writeToParcel(Parcel dst, int flags) {
		// Strings are written as they are. Parcel.writeString accepts null and readString returns
		// it as null, so string fields keep null across the trip.
		dst.writeString(goodCode);
		dst.writeString(this.goodName);
		// writeLong takes a primitive, so a null value is replaced with 0 before unboxing. For
		// example, a goods item with no price arrives on the other side with goodPrice 0, not
		// null. The boxed fields written below follow the same rule.
		dst.writeLong(this.goodPrice==null?0:this.goodPrice);
		dst.writeLong(this.goodPoint==null?0:this.goodPoint);
		dst.writeInt(this.goodDiscount==null?0:this.goodDiscount);
		dst.writeInt(this.discounts==null?0:this.discounts);
		dst.writeString(this.cardTypeCodes);
		dst.writeLong(this.goodPointRule==null?0:this.goodPointRule);
		dst.writeString(this.goodCount);
		// Selection state and portion count travel with the item, so the receiving side gets the
		// same values.
		dst.writeInt(this.isSelect);
		dst.writeInt(this.fenshu);
		dst.writeInt(this.goodType);
		dst.writeString(this.parentCategoryName);
		dst.writeString(this.childCategoryName);
		dst.writeLong(this.buyPrice==null?0:this.buyPrice);
		
	}
    /**
     * Static creator that the Android framework uses to rebuild items from a Parcel and to
     * allocate arrays of them.
     */
    public static final Parcelable.Creator<ShangpinItemModel> CREATOR = new Parcelable.Creator<ShangpinItemModel>() {
       
    	@Override
    	public ShangpinItemModel createFromParcel(Parcel in) {
           
    		   // Starts from the no-arg constructor and then sets every field, so the initializer
    		   // defaults such as fenshu 1 are replaced by the parceled values.
    		   ShangpinItemModel mStudent = new ShangpinItemModel();  
               mStudent.setGoodCode(in.readString());  
               mStudent.setGoodName(in.readString());  
               // The primitive from readLong is autoboxed into the Long setter. A 0 here may stand
               // for either a real zero or a null on the sending side.
               mStudent.setGoodPrice(in.readLong());  
               mStudent.setGoodPoint(in.readLong());  
               mStudent.setGoodDiscount(in.readInt());  
               mStudent.setDiscounts(in.readInt());  
               mStudent.setCardTypeCodes(in.readString());  
               mStudent.setGoodPointRule(in.readLong()); 
               mStudent.setGoodCount(in.readString());
               mStudent.setIsSelect(in.readInt());
               mStudent.setFenshu(in.readInt()); 
               mStudent.setGoodType(in.readInt());
               mStudent.setParentCategoryName(in.readString());
               mStudent.setChildCategoryName(in.readString());
               // buyPrice is read last, matching its last position in writeToParcel.
               mStudent.setBuyPrice(in.readLong());
               return mStudent ;
        }

        // Allocates an array of the requested size with every slot null, as Parcelable.Creator
        // requires.
        @Override
        public ShangpinItemModel[] newArray(int size) {
            return new ShangpinItemModel[size];
        }
    };
}
