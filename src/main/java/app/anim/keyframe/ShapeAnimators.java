/*
 * For each animatable shape, creates a path animation and an opacity animation. They are stored in
 * two lists that line up index for index with the shape data list.
 */
package app.anim.keyframe;

import android.graphics.Path;

import content.AnimatableShapeData;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.ArrayList;
import java.util.List;

public class ShapeAnimators {
    public final List<AnimatableShapeData> shapeData;
    public final List<BaseKeyframeAnimation<ShapeData, Path>> pathAnimations;
    public final List<BaseKeyframeAnimation<Integer, Integer>> opacityAnimations;

    public ShapeAnimators(List<AnimatableShapeData> shapeData) {
        // The caller's list is stored by reference.
        this.shapeData = shapeData;
        pathAnimations = new ArrayList<>(shapeData.size());
        opacityAnimations = new ArrayList<>(shapeData.size());
        // After construction, index i in shapeData, pathAnimations and opacityAnimations refers to
        // the same shape, so the three lists can be walked in parallel.
        for (int i = 0; i < shapeData.size(); i++) {
            pathAnimations.add(shapeData.get(i).getPath().createAnimation());
            opacityAnimations.add(shapeData.get(i).getOpacity().createAnimation());
        }
    }

    /**
     * The getters return the internal lists themselves, so any change made through them affects
     * this object.
     */
    public List<BaseKeyframeAnimation<ShapeData, Path>> getPathAnimations() {
        return pathAnimations;
    }

    public List<AnimatableShapeData> getShapeData() {
        return shapeData;
    }

    public List<BaseKeyframeAnimation<Integer, Integer>> getOpacityAnimations() {
        return opacityAnimations;
    }
}
