package com.velvetec.internal;

import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.Pair;
import com.velvetec.workmanager.datatypes.WorkInfo;
import com.velvetec.workmanager.datatypes.WorkSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Tracks work specs with their tags and names and notifies observers of state changes.
 */
public final class CollectAppinfoDataWorker {

  /**
   * The one channel through which updateSpec and setState reach the observers registered by
   * observeWorkInfo and observeWorkInfos.
   */
  private final Notifier mNotifier = new Notifier();

  /**
   * Keyed by spec id. A second putSpec with the same id replaces the earlier spec.
   */
  private final ConcurrentHashMap<String, WorkSpec> mSpecs = new ConcurrentHashMap<>();
  // This is an array of pairs whose `first` field is the work spec id and `second` is the tag.
  private final List<Pair<String,String>> mTagPairs = new ArrayList<>();

  /**
   * Pairs of key and value. Duplicates are kept, so a lookup can return the same entry twice.
   */
  private final List<Pair<String,String>> mNamePairs = new ArrayList<>();

  /**
   * Every read and write goes through a lock on this map, because the stored lists are plain
   * ArrayLists.
   */
  private final ConcurrentHashMap<String, List<String>> mIdsByKey = new ConcurrentHashMap<>();


  public static final class Notifier extends Observable {

    private Notifier() {
      super();
    }

    public final void notifyChange(WorkSpec spec) {
      setChanged();
      notifyObservers(spec);
    }
  }

  public final List<String> idsForTag(String tag) {
    List<String> result = new ArrayList<>();
    // Iterates over a snapshot copy. The copy itself reads the unsynchronized list, so concurrent
    // adds are not excluded.
    for (Pair<String, String> pair : new CopyOnWriteArrayList<>(mTagPairs)) {
      if (pair.second.equals(tag)) {
        result.add(pair.first);
      }
    }
    return result;
  }

  public final List<String> getUnfinishedIds() {
    List<String> result = new ArrayList<>();
    // A snapshot of the values, so specs added during the loop are not seen.
    for (WorkSpec spec : new CopyOnWriteArrayList<>(mSpecs.values())) {
      if (!spec.state.isFinished()) {
        result.add(spec.id);
      }
    }
    return result;
  }

  public final List<String> getValuesByKey(String key){
    List<String> result = new ArrayList<>();
    for (Pair<String, String> pair : new CopyOnWriteArrayList<>(mNamePairs)) {
      if (pair.first.equals(key)) {
        result.add(pair.second);
      }
    }
    return result;
  }

  public final List<String> getIdsByKey(String key){
    List<String> ids;
    // Returns a copy, so later addIdByKey calls do not change the caller's list. An unknown key
    // yields an empty list.
    synchronized (mIdsByKey){
      List<String> result = mIdsByKey.get(key);
      if(result != null){
        ids = new CopyOnWriteArrayList<>(result);
      }else{
        ids = new ArrayList<>();
      }
    }
    return ids;
  }

  public final void updateSpec(String id, WorkInfo.State state, Data output) {
    WorkSpec spec = mSpecs.get(id);
    // Notifies only on a real change. Output is compared by reference, so an equal but distinct
    // Data still counts as a change.
    if (spec != null && (spec.state != state || spec.output != output)) {
      spec.state = state;
      spec.output = output;
      mNotifier.notifyChange(spec);
    }
  }

  public final List<String> getKeysByValue(String value){
    List<String> result = new ArrayList<>();
    for (Pair<String, String> pair : new CopyOnWriteArrayList<>(mNamePairs)) {
      if (pair.second.equals(value)) {
        result.add(pair.first);
      }
    }
    return result;
  }

  /**
   * @param spec The spec to be added.
   */
  public final void putSpec(WorkSpec spec) {
    mSpecs.put(spec.id, spec);
  }

  /**
   * @param tag The work tag.
   * @return {@code true} if all tracked work for that tag is finished.
   */
  public final boolean allFinished(String tag) {

    // Ids without a tracked spec are skipped, so an unknown tag or a tag with no live specs
    // reports true.
    List<String> ids = idsForTag(tag);
    for (String id : ids) {
      WorkSpec spec = mSpecs.get(id);
      if (spec != null && !spec.state.isFinished()) {
        return false;
      }
    }
    return true;
  }

  public final WorkSpec getSpec(String id) {
    return mSpecs.get(id);
  }

  /**
   *
   * @return The state of the work spec, or {@code null} if it is not tracked.
   */
  public final WorkInfo.State getState(String id) {
    WorkSpec spec = getSpec(id);
    return spec != null ? spec.state : null;
  }

  /**
   * Returns output for all tracked work for the given {@code tag}.
   *
   * @param tag The tag used to identify work
   * @return A {@link List} of {@link Data}; this will be empty if nothing is tracked
   */
  public final List<Data> getOutputs(String tag) {
    List<String> ids = idsForTag(tag);
    List<Data> result = new ArrayList<>();
    for (String id : ids) {
      WorkSpec spec = getSpec(id);
      if (spec != null) {
        // The output can be null if the spec holds none. Untracked ids are left out.
        result.add(spec.output);
      }
    }
    return result;
  }

  public final List<String> getTagsForId(String id){
    List<String> result = new ArrayList<>();
    for (Pair<String, String> pair : new CopyOnWriteArrayList<>(mTagPairs)) {
      if (pair.first.equals(id)) {
        result.add(pair.second);
      }
    }
    return result;
  }

  public final void setState(WorkInfo.State state, String id) {
    final WorkSpec workSpec = getSpec(id);
    // State only. Output is untouched, and an unchanged state sends no notification.
    if (workSpec != null && workSpec.state != state) {
      workSpec.state = state;
      mNotifier.notifyChange(workSpec);
    }
  }
  public final void addNamePair(String key, String value) {
    mNamePairs.add(Pair.create(key, value));
  }
  public final void addIdByKey(String key, String workSpecId) {
    // Append the id to the list stored under the key
    synchronized (mIdsByKey){

      // A missing key gets a new list. A duplicate id is appended again.
      List<String> ids = mIdsByKey.get(key);
      if(ids == null){
        ids = new ArrayList<>();
      }
      ids.add(workSpecId);

      mIdsByKey.put(key, ids);
    }
  }

  public final List<String> filterUnfinished(List<String> ids){
    List<String> filteredIds = new ArrayList<>();
    for(String id : ids){
      WorkSpec spec = getSpec(id);
      // Untracked ids are dropped along with finished ones.
      if(spec != null && !spec.state.isFinished()){
        filteredIds.add(spec.id);
      }
    }
    return filteredIds;
  }

  public final void addTagPair(String id, String tag) {
    mTagPairs.add(Pair.create(id, tag));
  }

  /**
   * Name pairs hold a prerequisite id first and the id that depends on it second.
   */
  public final List<Data> getPrerequisiteInputs(String id) {
    List<Data> result = new ArrayList<>();
    for (String prerequisiteId : getKeysByValue(id)) {
      WorkSpec spec = getSpec(prerequisiteId);
      if (spec != null) {
        result.add(spec.output);
      }
    }
    return result;
  }

  public final boolean hasCompletedAllPrerequisites(String id) {
    for (String prerequisiteId : getKeysByValue(id)) {
      if (getState(prerequisiteId) != WorkInfo.State.SUCCEEDED) {
        return false;
      }
    }
    return true;
  }


  public final LiveValue<WorkInfo> observeWorkInfo(final String workId,
      final Executor executor) {
    final LiveValue<WorkInfo> liveData = new LiveValue<>();

    Observer observer = new Observer() {


      @Override
      public void update(Observable o, Object arg) {

        // Every observer receives every change, so each one filters on its own id.
        if (arg instanceof WorkSpec && workId.equals(((WorkSpec) arg).id)) {
          WorkSpec workSpec = (WorkSpec) arg;

          // The id must be a UUID string, or UUID.fromString throws inside the notification.
          WorkInfo workInfo = new WorkInfo(UUID.fromString(workSpec.id), workSpec.state, workSpec.output);
          liveData.setValue(workInfo, executor);

          // A finished item changes no more, so the observer is removed then.
          if (workSpec.state.isFinished()) {
            mNotifier.deleteObserver(this);
          }
        }
      }
    };

    mNotifier.addObserver(observer);
    return liveData;
  }
  public final LiveValue<List<WorkInfo>> observeWorkInfos(final List<String> workIds,
                                                     final Executor executor){
    final LiveValue<List<WorkInfo>> liveData = new LiveValue<>();

    Observer observer = new Observer() {


      @Override
      public void update(Observable o, Object arg) {

        if (arg instanceof WorkSpec && workIds.contains(((WorkSpec) arg).id)) {
          WorkSpec workSpec = (WorkSpec) arg;
          boolean shouldNotify = false;
          List<WorkInfo> workInfos = liveData.getValue();

          // The first change for any listed id always publishes a result.
          if(workInfos == null || workInfos.isEmpty()){
            shouldNotify = true;
          }else{
            shouldNotify = true;
            for(WorkInfo workInfo : workInfos){
              // Publishes when the stored entry for this id differs in state or in output
              // reference. A spec with no entry in the last list also triggers publishing.
              if(workSpec.id.equals(workInfo.getId().toString())){
                shouldNotify = workSpec.state != workInfo.getState() || workSpec.output != workInfo.getOutputData();
                break;
              }
            }
          }

          if(shouldNotify){
            List<WorkInfo> newWorkInfos = new ArrayList<>();
            // Rebuilds the list in the order of workIds and skips untracked ids.
            for(String workId : workIds){
              WorkSpec spec = mSpecs.get(workId);
              if(spec != null)
              newWorkInfos.add(new WorkInfo(UUID.fromString(workId), spec.state, spec.output));
            }

            liveData.setValue(newWorkInfos, executor);
          }

          // Once every listed item is finished nothing changes any more, so the observer is
          // removed then.
          if (filterUnfinished(workIds).isEmpty()) {
            mNotifier.deleteObserver(this);
          }

          }
        }

    };

    mNotifier.addObserver(observer);
    return liveData;
  }

  public final void removeIdsByKey(String key){
    mIdsByKey.remove(key);
  }

  public static class LiveValue<T> extends Observable {

    private T value = null;

    /**
     * A late observer gets the current value at once, unless the value is null.
     */
    public final void observe(Observer observer) {
      addObserver(observer);
      if (value != null) {
        observer.update(this, value);
      }
    }

    public final void setValue(T value, Executor executor) {
      this.value = value;
      // With no observers the value is stored but nothing is dispatched.
      if (countObservers() > 0) {
        if (executor != null) {
          executor.execute(new Runnable() {
            @Override
             public void run() {
              setChanged();
              // The value is captured when setValue runs. A later call schedules its own
              // notification.
              notifyObservers(value);
            }
          });
        } else {
          setChanged();
          notifyObservers(value);
        }
      }
    }

    public final T getValue() {
      return value;
    }
  }
}
