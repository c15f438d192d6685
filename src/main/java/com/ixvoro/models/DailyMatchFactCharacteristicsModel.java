package com.ixvoro.models;

/**
 * One strength, weakness or style of a team in match facts; the same fields as a player's.
 */
public class DailyMatchFactCharacteristicsModel extends PlayerCharacteristicsModel {
}
