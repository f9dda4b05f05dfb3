/*
 * Holds eight default texts for the profile sections, each read from the JSON key of the same name
 * and passed through ProfileModel.nonNullString, so a missing or empty value becomes an empty
 * string. It is Serializable, so it can travel inside a serialized ProfileModel through its
 * defaultMessage field.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

public class ProfileModel$DefaultMessage implements Serializable {
	public String defaultPersonality;
	public String defaultSport;
	public String defaultGame;
	public String defaultMovie;
	public String defaultMusic;
	public String defaultCartoon;
	public String defaultBook;
	public String defaultInterest;

	/**
	 * A null object leaves every field null rather than empty, so readers must still allow for
	 * null.
	 */
	public ProfileModel$DefaultMessage(JsonObject jsonObject) {
		if (jsonObject != null) {
			this.defaultPersonality = ProfileModel
					.nonNullString(jsonObject
							.getString("defaultPersonality"));
			this.defaultSport = ProfileModel.nonNullString(jsonObject
					.getString("defaultSport"));
			this.defaultGame = ProfileModel.nonNullString(jsonObject
					.getString("defaultGame"));
			this.defaultMovie = ProfileModel.nonNullString(jsonObject
					.getString("defaultMovie"));
			this.defaultMusic = ProfileModel.nonNullString(jsonObject
					.getString("defaultMusic"));
			this.defaultCartoon = ProfileModel.nonNullString(jsonObject
					.getString("defaultCartoon"));
			this.defaultBook = ProfileModel.nonNullString(jsonObject
					.getString("defaultBook"));
			this.defaultInterest = ProfileModel.nonNullString(jsonObject
					.getString("defaultInterest"));
		}
	}

	private ProfileModel$DefaultMessage parse(JsonObject jsonObject) {
		if (jsonObject != null) {
			this.defaultPersonality = ProfileModel
					.nonNullString(jsonObject
							.getString("defaultPersonality"));
			this.defaultSport = ProfileModel.nonNullString(jsonObject
					.getString("defaultSport"));
			this.defaultGame = ProfileModel.nonNullString(jsonObject
					.getString("defaultGame"));
			this.defaultMovie = ProfileModel.nonNullString(jsonObject
					.getString("defaultMovie"));
			this.defaultMusic = ProfileModel.nonNullString(jsonObject
					.getString("defaultMusic"));
			this.defaultCartoon = ProfileModel.nonNullString(jsonObject
					.getString("defaultCartoon"));
			this.defaultBook = ProfileModel.nonNullString(jsonObject
					.getString("defaultBook"));
			this.defaultInterest = ProfileModel.nonNullString(jsonObject
					.getString("defaultInterest"));
		}
		return this;
	}
}
