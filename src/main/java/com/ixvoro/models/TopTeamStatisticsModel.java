/*
 * Holds one statistics record, either for a team in the top team statistics or for a squad player,
 * so it carries both player details (age, height, weight, shirt number, position) and statistics.
 * Every setter stores its value as given and nothing is computed here: passAccuracy is not derived
 * from accuratePass and totalPass, and fields a source does not set keep the Java defaults of 0,
 * 0.0, false or null.
 */
package com.ixvoro.models;

/**
 * One team of the top team statistics, or one squad player with his statistics.
 */
public class TopTeamStatisticsModel {

	/**
	 * Some statistics are ints and others doubles, even closely related ones such as shot (double)
	 * and shotsOnTarget (int), so a caller must convert to the setter's type.
	 */
	int accuratePass;
	int aerialWon;
	int age;
	int apps;
	int assist;
	double averagePass;
	double cross;
	/**
	 * These flags hold false unless setCurrentPlayer, setDetailed, setHasStats or
	 * setIncludedInOverallStatistics is called.
	 */
	boolean currentPlayer;
	boolean detailed;
	double dribble;
	double foul;
	int goal;
	boolean hasStats;
	/**
	 * Height and weight are ints, as in PlayerSummaryModel, so they hold whole numbers in the
	 * caller's unit.
	 */
	int height;
	int id;
	boolean includedInOverallStatistics;
	double interception;
	int keyPass;
	double longBall;
	int moM;
	String name;
	int offside;
	double offsideWon;
	/**
	 * An int, so a fractional percentage must be converted before setPassAccuracy; a Java cast
	 * such as (int) 87.6 gives 87, truncating rather than rounding.
	 */
	int passAccuracy;
	String position;
	double rating;
	int red;
	String regionCode;
	String regionName;
	/**
	 * 0 when never set, which can't be told from a shirt number given as 0.
	 */
	int shirtNo;
	double shot;
	double shotBlocked;
	int shotsOnTarget;
	/**
	 * The only long field; getStageId returns it unchanged, or 0 when never set.
	 */
	long stageId;
	double tackle;
	int teamId;
	double throughBall;
	int totalPass;
	String tournamentName;
	String tournamentShortName;
	double turnover;
	/**
	 * The record holds no label for what value measures; the code that sets it must keep track of
	 * that.
	 */
	double value;
	int wasDribbled;
	int wasFouled;
	int weight;
	int yellow;
	/**
	 * Declared apart from the other statistics, with its setter at the end of the class;
	 * getDispossessed returns 0.0 until setDispossessed is called.
	 */
	double dispossessed;

	public void setAccuratePass(int accuratePass) {
		this.accuratePass = accuratePass;
	}

	public void setAerialWon(int aerialWon) {
		this.aerialWon = aerialWon;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setApps(int apps) {
		this.apps = apps;
	}

	public void setAssist(int assist) {
		this.assist = assist;
	}

	public void setAveragePass(double averagePass) {
		this.averagePass = averagePass;
	}

	public void setCross(double cross) {
		this.cross = cross;
	}

	public void setCurrentPlayer(boolean currentPlayer) {
		this.currentPlayer = currentPlayer;
	}

	public void setDetailed(boolean detailed) {
		this.detailed = detailed;
	}

	public void setDribble(double dribble) {
		this.dribble = dribble;
	}

	public void setFoul(double foul) {
		this.foul = foul;
	}

	public void setGoal(int goal) {
		this.goal = goal;
	}

	public void setHasStats(boolean hasStats) {
		this.hasStats = hasStats;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIncludedInOverallStatistics(boolean includedInOverallStatistics) {
		this.includedInOverallStatistics = includedInOverallStatistics;
	}

	public void setInterception(double interception) {
		this.interception = interception;
	}

	public void setKeyPass(int keyPass) {
		this.keyPass = keyPass;
	}

	public void setLongBall(double longBall) {
		this.longBall = longBall;
	}

	public void setMoM(int moM) {
		this.moM = moM;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOffside(int offside) {
		this.offside = offside;
	}

	public void setOffsideWon(double offsideWon) {
		this.offsideWon = offsideWon;
	}

	public void setPassAccuracy(int passAccuracy) {
		this.passAccuracy = passAccuracy;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setRating(double rating) {
		this.rating = rating;
	}

	public void setRed(int red) {
		this.red = red;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public void setShirtNo(int shirtNo) {
		this.shirtNo = shirtNo;
	}

	public void setShot(double shot) {
		this.shot = shot;
	}

	public void setShotBlocked(double shotBlocked) {
		this.shotBlocked = shotBlocked;
	}

	public void setShotsOnTarget(int shotsOnTarget) {
		this.shotsOnTarget = shotsOnTarget;
	}

	public void setStageId(long stageId) {
		this.stageId = stageId;
	}

	public void setTackle(double tackle) {
		this.tackle = tackle;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	public void setThroughBall(double throughBall) {
		this.throughBall = throughBall;
	}

	public void setTotalPass(int totalPass) {
		this.totalPass = totalPass;
	}

	public void setTournamentName(String tournamentName) {
		this.tournamentName = tournamentName;
	}

	public void setTournamentShortName(String tournamentShortName) {
		this.tournamentShortName = tournamentShortName;
	}

	public void setTurnover(double turnover) {
		this.turnover = turnover;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public void setWasDribbled(int wasDribbled) {
		this.wasDribbled = wasDribbled;
	}

	public void setWasFouled(int wasFouled) {
		this.wasFouled = wasFouled;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setYellow(int yellow) {
		this.yellow = yellow;
	}

	public int getAge() {
		return age;
	}

	public int getApps() {
		return apps;
	}

	public int getAssist() {
		return assist;
	}

	public double getAveragePass() {
		return averagePass;
	}

	public double getCross() {
		return cross;
	}

	public double getDispossessed() {
		return dispossessed;
	}

	public double getDribble() {
		return dribble;
	}

	public double getFoul() {
		return foul;
	}

	public int getGoal() {
		return goal;
	}

	public int getHeight() {
		return height;
	}

	public int getId() {
		return id;
	}

	public double getInterception() {
		return interception;
	}

	public int getKeyPass() {
		return keyPass;
	}

	public double getLongBall() {
		return longBall;
	}

	public int getMoM() {
		return moM;
	}

	public String getName() {
		return name;
	}

	public double getOffsideWon() {
		return offsideWon;
	}

	public int getPassAccuracy() {
		return passAccuracy;
	}

	public String getPosition() {
		return position;
	}

	public double getRating() {
		return rating;
	}

	public int getRed() {
		return red;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public int getShirtNo() {
		return shirtNo;
	}

	public double getShot() {
		return shot;
	}

	public double getShotBlocked() {
		return shotBlocked;
	}

	public long getStageId() {
		return stageId;
	}

	public double getTackle() {
		return tackle;
	}

	public double getThroughBall() {
		return throughBall;
	}

	public String getTournamentName() {
		return tournamentName;
	}

	public double getTurnover() {
		return turnover;
	}

	public double getValue() {
		return value;
	}

	public int getWeight() {
		return weight;
	}

	public int getYellow() {
		return yellow;
	}

	public boolean isDetailed() {
		return detailed;
	}

	public void setDispossessed(double dispossessed) {
		this.dispossessed = dispossessed;
	}
}
