/**
 * Animation thread that moves a point from the load toward distance d1 on a SmithPanel2, updating
 * the shared input admittance and impedance each step. It repaints the chart and circuit with a
 * pause of state.sleeptime milliseconds between steps. A real load skips the walk and shows the
 * load values at position 0. The controls are disabled until the run ends.
 */
class StirThread1_0B extends Thread
{
    int i=0;
    double dx;  // step length along the line
    StateVars state; // state variables of simulation
    SmithPanel2 smithpanel2;  // Smith chart panel
    CircuitCanvas circuitcanvas;  // circuit
    ControlPanel controlpanel;   // used to disable controls

    StirThread1_0B (StateVars state, SmithPanel2  smithpanel2, CircuitCanvas circuitcanvas, ControlPanel controlpanel ){
        this.state = state; this.smithpanel2 = smithpanel2; this.circuitcanvas = circuitcanvas;
        this.controlpanel = controlpanel;

    }

    public void run(){
        controlpanel.setEnabled(false);  // disable controlpanel
        // Uses 144 steps per wavelength: d1 = 0.25 gives 36 steps of about 0.00694, and a d1 under
        // 1/144 is still given one step.
        int i_final = (int) (state.d1 * 144);
        if(i_final < 1) i_final = 1;
        dx = state.d1 / i_final;
        if(state.IsTraceOn)
            smithpanel2.sc.OverRide = true;
        else
            smithpanel2.sc.OverRide = false;

        smithpanel2.set_swr_line(true);
        smithpanel2.set_swr_circle(true);

        if ( state.getZL().Imaginary() == 0) {
            state.setYin(state.getYL());
            state.setZin(state.getZL());
            smithpanel2.setYin(state.getYin(), state.getZ0());
            smithpanel2.setxpos(0.0);
        }

        else {

        // i starts at 0 and the loop includes i_final, so the load itself is the first of
        // i_final+1 frames.
        while(i <= i_final)
            try{
                state.setYin( EMF.computeYinAt(state.getYL(),state.getZ0(), i*dx,false));
                state.setZin(EMF.computeZinAt(state.getZL(), state.getZ0(),i*dx,true ));
                smithpanel2.setYin(state.getYin(),state.getZ0());
                smithpanel2.setxpos(i*dx);
                state.setxpos(i*dx);
                if( smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                    smithpanel2.sc.repaint();
                if(circuitcanvas.isVisible())
                    circuitcanvas.repaint();
                sleep(state.sleeptime);
                i++;

                // With tracing on, the SWR line is hidden from the second frame on. Without
                // tracing it is redrawn every frame. It is restored once i reaches i_final.
                if(state.IsTraceOn){
                    if ( i == 1) {
                        smithpanel2.set_swr_line(false);
                    }
                 }
                 else
                    smithpanel2.set_swr_line(true);

                if ( i == i_final)
                    smithpanel2.set_swr_line(true);
            }//try
            catch(Exception e){}
        smithpanel2.sc.OverRide = false;
        }
        controlpanel.setEnabled(true);  // enable control panel
    }
}
