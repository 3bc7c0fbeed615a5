/*
 * Carries a transport demand as a mutable bean extending CommonRequest: cargo and vehicle type,
 * load and unload places, work site, prices as text, vehicle and trip counts, chosen fleet ids,
 * district, coordinates, and a list of time windows held in the nested TimeBean. Every accessor
 * stores or returns the field directly, with no parsing or checks, so agreement between related
 * fields such as the unit price and the total is left to whoever fills the object.
 */
package com.renvedex.downcc.entity.request;

import com.renvedex.downcc.entity.CommonRequest;

import java.util.List;

public class DemandRequest extends CommonRequest {

	/**
	 * cargoId 货物类型id cargoName 货物类型名称 cargoRemark 货物类型备注 freightRates 单价
	 * grossFreight 总价 isAssignMotorcade 指定车队 isMoneyNow 立即付款
	 * loadPlaceAddress 装货详细信息 loadPlaceName 装货地方
	 * motorcadeIds 选择车队id motorcycleId车辆类型id motorcycleName 车类型名称
	 * motorcycleRemark 车类型备注 remark 备注 ticktTotal 需要的车数
	 * totalCarTimes 需要运输的次数 unloadPlaceAddress 卸货详细信息 unloadPlaceName
	 * 卸货具体地方 workPlaceId 工地id workPlaceName 工地名
	 * 
	 * districtId 行政区域id
	 */
	private String cargoId;
	private String cargoName;
	private String cargoRemark;
	/**
	 * Prices are Strings, so no numeric format is enforced and no arithmetic happens in this
	 * class.
	 */
	private String freightRates;
	private String grossFreight;
	/**
	 * The two flags are nullable Integers, so null is distinct from any explicit flag value.
	 */
	private Integer isAssignMotorcade;
	private Integer isMoneyNow;
	private String loadPlaceAddress;
	private String loadPlaceName;
	/**
	 * Raw List with no element type, so any objects can be stored and readers must cast each
	 * element themselves.
	 */
	private List motorcadeIds;
	private String motorcycleId;
	private String motorcycleName;
	private String motorcycleRemark;
	private String remark;
	/**
	 * Both counts are nullable Integers and are not checked for sign or zero.
	 */
	private Integer ticktTotal;
	private Integer totalCarTimes;
	private String unloadPlaceAddress;
	private String unloadPlaceName;
	private String workPlaceId;
	private String workPlaceName;
	private Integer districtId;
	/**
	 * Coordinates are kept as text; no range or number check is made.
	 */
	private String lon;
	private String lat;
	/**
	 * Stays null until setPeriodList is called.
	 */
	private List<TimeBean> periodList;

	/**
	 * Returns the stored list itself, not a copy, so changes made through the result show up in
	 * this request.
	 */
	public List<TimeBean> getPeriodList() {
		return periodList;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public void setPeriodList(List<TimeBean> periodList) {
		this.periodList = periodList;
	}

	/**
	 * Integer, so null means no district was given.
	 */
	public Integer getDistrictId() {
		return districtId;
	}

	public void setDistrictId(Integer districtId) {
		this.districtId = districtId;
	}
	public String getCargoId() {
		return cargoId;
	}

	public void setCargoId(String cargoId) {
		this.cargoId = cargoId;
	}

	public String getCargoName() {
		return cargoName;
	}

	public void setCargoName(String cargoName) {
		this.cargoName = cargoName;
	}

	public String getCargoRemark() {
		return cargoRemark;
	}

	public void setCargoRemark(String cargoRemark) {
		this.cargoRemark = cargoRemark;
	}

	public String getFreightRates() {
		return freightRates;
	}

	public void setFreightRates(String freightRates) {
		this.freightRates = freightRates;
	}

	public String getGrossFreight() {
		return grossFreight;
	}

	public void setGrossFreight(String grossFreight) {
		this.grossFreight = grossFreight;
	}

	public Integer getIsAssignMotorcade() {
		return isAssignMotorcade;
	}

	public void setIsAssignMotorcade(Integer isAssignMotorcade) {
		this.isAssignMotorcade = isAssignMotorcade;
	}

	public Integer getIsMoneyNow() {
		return isMoneyNow;
	}

	public void setIsMoneyNow(Integer isMoneyNow) {
		this.isMoneyNow = isMoneyNow;
	}

	public String getLoadPlaceAddress() {
		return loadPlaceAddress;
	}

	public void setLoadPlaceAddress(String loadPlaceAddress) {
		this.loadPlaceAddress = loadPlaceAddress;
	}

	public String getLoadPlaceName() {
		return loadPlaceName;
	}

	public void setLoadPlaceName(String loadPlaceName) {
		this.loadPlaceName = loadPlaceName;
	}

	/**
	 * Raw List again: the returned list is the stored instance and carries no element type.
	 */
	public List getMotorcadeIds() {
		return motorcadeIds;
	}

	public void setMotorcadeIds(List motorcadeIds) {
		this.motorcadeIds = motorcadeIds;
	}

	public String getMotorcycleId() {
		return motorcycleId;
	}

	public void setMotorcycleId(String motorcycleId) {
		this.motorcycleId = motorcycleId;
	}

	public String getMotorcycleName() {
		return motorcycleName;
	}

	public void setMotorcycleName(String motorcycleName) {
		this.motorcycleName = motorcycleName;
	}

	public String getMotorcycleRemark() {
		return motorcycleRemark;
	}

	public void setMotorcycleRemark(String motorcycleRemark) {
		this.motorcycleRemark = motorcycleRemark;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getTicktTotal() {
		return ticktTotal;
	}

	public void setTicktTotal(Integer ticktTotal) {
		this.ticktTotal = ticktTotal;
	}

	public Integer getTotalCarTimes() {
		return totalCarTimes;
	}

	public void setTotalCarTimes(Integer totalCarTimes) {
		this.totalCarTimes = totalCarTimes;
	}

	public String getUnloadPlaceAddress() {
		return unloadPlaceAddress;
	}

	public void setUnloadPlaceAddress(String unloadPlaceAddress) {
		this.unloadPlaceAddress = unloadPlaceAddress;
	}

	public String getUnloadPlaceName() {
		return unloadPlaceName;
	}

	public void setUnloadPlaceName(String unloadPlaceName) {
		this.unloadPlaceName = unloadPlaceName;
	}

	public String getWorkPlaceId() {
		return workPlaceId;
	}

	public void setWorkPlaceId(String workPlaceId) {
		this.workPlaceId = workPlaceId;
	}

	public String getWorkPlaceName() {
		return workPlaceName;
	}

	public void setWorkPlaceName(String workPlaceName) {
		this.workPlaceName = workPlaceName;
	}

	@Override
	public String toString() {
		return "DemandRequest{" +
				"cargoId='" + cargoId + '\'' +
				", cargoName='" + cargoName + '\'' +
				", cargoRemark='" + cargoRemark + '\'' +
				", freightRates=" + freightRates +
				", grossFreight=" + grossFreight +
				", isAssignMotorcade=" + isAssignMotorcade +
				", isMoneyNow=" + isMoneyNow +
				", loadPlaceAddress='" + loadPlaceAddress + '\'' +
				", loadPlaceName='" + loadPlaceName + '\'' +
				", motorcadeIds=" + motorcadeIds +
				", motorcycleId='" + motorcycleId + '\'' +
				", motorcycleName='" + motorcycleName + '\'' +
				", motorcycleRemark='" + motorcycleRemark + '\'' +
				", remark='" + remark + '\'' +
				", ticktTotal=" + ticktTotal +
				", totalCarTimes=" + totalCarTimes +
				", unloadPlaceAddress='" + unloadPlaceAddress + '\'' +
				", unloadPlaceName='" + unloadPlaceName + '\'' +
				", workPlaceId='" + workPlaceId + '\'' +
				", workPlaceName='" + workPlaceName + '\'' +
				", districtId=" + districtId +
				", periodList=" + periodList +
				'}';
	}

	/**
	 * Declared static so it can be created on its own without an enclosing DemandRequest instance.
	 * Start and end are free text; nothing checks their format or that the start comes before the
	 * end.
	 */
	public static class TimeBean {
		private String startTime;
		private String endTime;

		public String getStartTime() {
			return startTime;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public String getEndTime() {
			return endTime;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		@Override
		public String toString() {
			return "TimeBean{" +
					"startTime='" + startTime + '\'' +
					", endTime='" + endTime + '\'' +
					'}';
		}
	}
}
