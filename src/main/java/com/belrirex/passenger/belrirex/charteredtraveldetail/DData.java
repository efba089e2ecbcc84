/*
 * Holds one chartered-travel detail reply: an info block, available team dates, viewpoints,
 * schedule, recomment list and comment block, each with a plain getter and setter. Getters return
 * the stored lists themselves, so callers that change them change this object.
 */
package com.belrirex.passenger.belrirex.charteredtraveldetail;

import java.util.ArrayList;

public class DData {
	private Iinfo info;
	private ArrayList<TeamAB> team_avaliable_date;
	private ArrayList<Viewpoint> viewpoint;
	private ArrayList<Schedule> schedule;
	private ArrayList<Recomment> recomment;
	private CComment comment;
	public Iinfo getInfo() {
		return info;
	}
	public void setInfo(Iinfo info) {
		this.info = info;
	}
	public ArrayList<Schedule> getSchedule() {
		return schedule;
	}
	public void setSchedule(ArrayList<Schedule> schedule) {
		// Only the schedule setter swaps null for an empty list, so getSchedule returns non-null
		// once set; the other lists may hold null.
		if (schedule == null) {
			schedule = new ArrayList<Schedule>();
		}
		this.schedule = schedule;
	}
	public ArrayList<TeamAB> getTeam_avaliable_date() {
		return team_avaliable_date;
	}
	public void setTeam_avaliable_date(ArrayList<TeamAB> team_avaliable_date) {
		this.team_avaliable_date = team_avaliable_date;
	}
	public ArrayList<Viewpoint> getViewpoint() {
		return viewpoint;
	}
	public void setViewpoint(ArrayList<Viewpoint> viewpoint) {
		this.viewpoint = viewpoint;
	}
	public ArrayList<Recomment> getRecomment() {
		return recomment;
	}
	public void setRecomment(ArrayList<Recomment> recomment) {
		this.recomment = recomment;
	}
	public CComment getComment() {
		return comment;
	}
	public void setComment(CComment comment) {
		this.comment = comment;
	}
	
}
