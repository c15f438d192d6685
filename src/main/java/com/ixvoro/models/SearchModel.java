/*
 * Holds one search hit as text fields (ids, name, age, country and team details, a type string)
 * plus its SEARCH_SCOPE. Values are stored as given and returned unchanged.
 */
package com.ixvoro.models;

import com.ixvoro.utils.CommonUtils.SEARCH_SCOPE;

/**
 * One search result: a player, team or competition.
 */
public class SearchModel {

	/**
	 * Even the ids and the age are Strings, so a numeric comparison or a lookup by id must parse
	 * them first; unset ones are null.
	 */
	String age;
	String countryCode;
	String countryId;
	String countryName;
	String id;
	String name;
	/**
	 * The scope is set separately from the type string and the class does not keep the two
	 * consistent, so code that branches on scope relies on whoever filled the object.
	 */
	SEARCH_SCOPE scope;
	String teamCountryCode;
	String teamId;
	String teamName;
	String type;

	public void setAge(String age) {
		this.age = age;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SEARCH_SCOPE getScope() {
		return scope;
	}

	public void setScope(SEARCH_SCOPE scope) {
		this.scope = scope;
	}

	public void setTeamCountryCode(String teamCountryCode) {
		this.teamCountryCode = teamCountryCode;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAge() {
		return age;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTeamCountryCode() {
		return teamCountryCode;
	}

	public String getTeamName() {
		return teamName;
	}
}
