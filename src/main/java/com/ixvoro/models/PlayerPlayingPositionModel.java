package com.ixvoro.models;

/**
 * The playing positions of a player.
 */
public class PlayerPlayingPositionModel {

}
