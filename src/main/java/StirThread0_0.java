/**
 * Disables the control panel and pauses 400 ms. It then switches on the SWR circle, SWR line and
 * load admittance display of a SmithPanel, repainting its chart when both are visible. Finally it
 * clears the chart's OverRide flag and re-enables the controls.
 */
class StirThread0_0 extends Thread
{
    int i=0;
    double dx;
    StateVars state; // state variables of simulation
    SmithPanel  smithpanel ;  // Smith chart panel
    CircuitCanvas circuitcanvas;  // circuit
    ControlPanel controlpanel;   // used to disable controls

    StirThread0_0 (StateVars state, SmithPanel  smithpanel , CircuitCanvas circuitcanvas, ControlPanel controlpanel ){
        this.state = state; this. smithpanel  =  smithpanel ; this.circuitcanvas = circuitcanvas;
        this.controlpanel = controlpanel;

    }

    public void run(){
        controlpanel.setEnabled(false);  // disable controlpanel
        try{
            sleep(400);
            smithpanel.set_swr_circle(true);
            smithpanel.set_swr_line(true);
            smithpanel.setYL(true);
            if( smithpanel.isVisible() && smithpanel.sc.isVisible())
                smithpanel.sc.repaint();
        }catch(Exception e){}
        // Runs outside the try, so the controls come back even if the sleep is interrupted or a
        // panel call throws.
        smithpanel.sc.OverRide = false;
        controlpanel.setEnabled(true);  // enable control panel
    }
}
