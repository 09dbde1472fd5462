/*
 * Runs a task in three stages on coroutines: execute starts a Main-thread job that calls
 * onPreExecute and then runInBackground, which runs doInBackground on the IO dispatcher and passes
 * its result to onPostExecute on Main. The three job fields are shared with cancel and getStatus.
 */
package background

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class BackgroundTask<Params, Progress, Result>{
    /**
     * Holds the doInBackground value as Any?, so it is cast back to Result before onPostExecute.
     */
    private var result:Any? = null
    private var onPreExecuteJob:Job? = null
    private var doInBackgroundJob:Deferred<Unit>? = null
    private var onPostExecuteJob:Job? = null

    fun setResult(result: Any?){
        this.result = result
    }

    fun getResult():Any?{
        return result
    }

    open fun onPreExecute(){

    }

    abstract fun doInBackground(vararg params: Params): Result

    // Runs doInBackground off the main thread, waits for it, then delivers the result on the main thread.
    suspend fun runInBackground(vararg params: Params){
        doInBackgroundJob = GlobalScope.async(Dispatchers.IO) {
            setResult(doInBackground(*params))
        }
        // Waiting here keeps onPostExecute from starting before the result is stored. If
        // doInBackground throws, the exception is rethrown here and onPostExecute never runs.
        doInBackgroundJob!!.await()
        onPostExecuteJob = GlobalScope.launch(Dispatchers.Main) {
            @Suppress("UNCHECKED_CAST")
            onPostExecute(getResult() as Result)
        }
    }

    open fun onPostExecute(result: Result){

    }

    open fun onCancelled(boolean: Boolean){

    }

    fun cancel(boolean: Boolean) {
            println("cancelled--->")
            onPreExecuteJob?.cancel()
            doInBackgroundJob?.cancel()
            onPostExecuteJob?.cancel()
            onCancelled(boolean)

    }

    fun getStatus():Boolean{
        // Returns false before execute is called, and false once every stored job has finished or
        // been cancelled.
        return onPreExecuteJob?.isActive == true || doInBackgroundJob?.isActive == true
            || onPostExecuteJob?.isActive == true
    }

    open fun <T> execute(vararg input: Params):BackgroundTask<Params, Progress, Result> {
        onPreExecuteJob = GlobalScope.launch(Dispatchers.Main) {
            onPreExecute()
            runInBackground(*input)

        }
        // Returns at once, before the launched job has run.
        return this
    }
}
