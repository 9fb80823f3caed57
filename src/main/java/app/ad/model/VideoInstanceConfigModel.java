/*
 * Bundles the settings for one video ad instance: an ad key, an ad id, a list of sub ad ids, an
 * optional load type and an AdItem cache entry, all fixed at construction. Equality and hashing
 * compare all five values, and only loadType is handled as nullable in hashCode.
 */
package app.ad.model;

import kotlin.jvm.internal.Intrinsics;

import com.wellenex.skin.videocache.AdItem;

import java.util.List;

/**
 * Video instance configuration model.
 */
public final class VideoInstanceConfigModel {

    private final String adKey;

    private final String adId;

    /**
     * The list reference is stored and returned as is, so a caller that later changes the list
     * also changes what equals, hashCode and toString see.
     */
    private final List<String> subAdId;

    private final Integer loadType;

    private final AdItem videoCacheModel;

    public VideoInstanceConfigModel(String adKey, String adId,
                                    List<String> subAdId, Integer loadType,
                                    AdItem videoCacheModel) {
        this.adKey = adKey;
        this.adId = adId;
        this.subAdId = subAdId;
        this.loadType = loadType;
        this.videoCacheModel = videoCacheModel;
    }

    public final String getAdId() {
        return this.adId;
    }

    public final String getAdKey() {
        return this.adKey;
    }

    public final Integer getLoadType() {
        return this.loadType;
    }

    public final List<String> getSubAdId() {
        return this.subAdId;
    }

    public final AdItem getVideoCacheModel() {
        return this.videoCacheModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoInstanceConfigModel)) {
            return false;
        }
        VideoInstanceConfigModel that = (VideoInstanceConfigModel) other;
        if (!Intrinsics.areEqual(this.adKey, that.adKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.adId, that.adId)) {
            return false;
        }
        // Compared through List.equals, so order matters: sub ids ["a","b"] and ["b","a"] make two
        // different configurations.
        if (!Intrinsics.areEqual(this.subAdId, that.subAdId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.loadType, that.loadType)) {
            return false;
        }
        return Intrinsics.areEqual(this.videoCacheModel, that.videoCacheModel);
    }

    @Override
    public int hashCode() {
        // Only loadType gets a null check; adKey, adId, subAdId and videoCacheModel are
        // dereferenced directly, so a null in any of them throws NullPointerException here even
        // though equals accepts nulls.
        int result = this.adKey.hashCode();
        result = result * 31 + this.adId.hashCode();
        result = result * 31 + this.subAdId.hashCode();
        result *= 31;
        result += this.loadType == null ? 0 : this.loadType.hashCode();
        return result * 31 + this.videoCacheModel.hashCode();
    }

    @Override
    public String toString() {
        return "VideoInstanceConfigModel(adKey="
                + this.adKey
                + ", adId="
                + this.adId
                + ", subAdId="
                + this.subAdId
                + ", loadType="
                + this.loadType
                + ", videoCacheModel="
                + this.videoCacheModel
                + ")";
    }
}
