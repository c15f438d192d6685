/*
 * Orders competitions by ascending popular sort order, so lower values come first and equal values
 * compare as equal.
 */
package com.ixvoro.utils;

import com.ixvoro.models.CompetitionsModel;

import java.util.Comparator;

public class CompetitionComparator implements Comparator<CompetitionsModel> {
	@Override
	public int compare(CompetitionsModel obj1, CompetitionsModel obj2) {

		return (obj1.getPopularSortOrder() < obj2.getPopularSortOrder()) ? -1
				: (obj1.getPopularSortOrder() > obj2.getPopularSortOrder()) ? 1 : 0;
	}
}
